package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * スイッチボックス要素のモデル。
 *
 * @param elementType 要素のタイプを表す文字列。
 * @param properties プロパティを表す文字列。
 * @param clickEvents クリックイベントのリスト。
 * @param actionPayload アクションのペイロードを表すJSONオブジェクト（"$ap" としてシリアライズされる）。
 * @param state 要素の状態。
 */
@Serializable
data class SwitchBoxElementModel(
    override val elementType: String = "SwitchBox",
    override val properties: String? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap") override val actionPayload: JsonObject? = null,
    val state: ElementModelState? = null,
    val gap: GapModel? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
    override val visible:Boolean = true ,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    /**
     * モード時の各項目変更内容のマップ
     * Value:ElementModeModifierContent
     **/
    override val modeModifier: Map<String,ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    val currentIndex: Int? = 0,
    override val grow: Int? = null,
    override val shrink: Int? = null,
    @Serializable(with = SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit,
    override val hrefValue:String? = null,
    override val hrefTarget:HRefTarget? = null
) : ElementModel(), HrefModel {
}
