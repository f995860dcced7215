/*
 * Holds the serializable description of a tab scroll box element: the shared element and link
 * fields it overrides from ElementModel and HrefModel, plus its own state, direction and gap.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * When decoding, absent fields take the defaults shown, so elementType becomes "TabScrollBox",
 * visible becomes true and basis becomes AutoSizeUnit. actionPayload is read from the "$ap" key,
 * and dataMapping and basis go through their own custom serializers instead of the default ones.
 */
@Serializable
data class TabScrollBoxElementModel(
    override val elementType: String = "TabScrollBox",
    override val properties: String? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
    val state: ElementModelState? = null,
    val direction: TabScrollBoxDirection? = null,
    val gap: GapModel? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val grow: Int? = null,
    override val shrink: Int? = null,
    @Serializable(with = SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null
) : ElementModel(),HrefModel
