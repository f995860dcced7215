/*
 * Holds the serializable settings of a Flow element: axis, arrangement, alignment, wrap and gap,
 * plus the data, link, visibility, event, mode and flex-sizing fields it overrides from
 * ElementModel and HrefModel. It carries no logic of its own.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName

/**
 * Missing keys decode to the defaults below, so a bare object yields a visible, horizontal Flow
 * with an AutoSizeUnit basis. dataMapping and basis use their own serializers, and actionPayload
 * is read and written under the key "$ap".
 */
@kotlinx.serialization.Serializable
data class FlowElementModel(
    public override val elementType: String = "Flow",

    public val mainAxis: MainAxis? = MainAxis.horizontal,

    public val horizontalArrangement: Arrangement? = null,

    public val verticalArrangement: Alignment? = null,

    public val wrap: FlowWrap? = null,

    public val state: ElementModelState? = null,

    public override val properties: String? = null,

    public val gap: GapModel? = null,

    public override val dataSource: String? = null,

    @kotlinx.serialization.Serializable(with = StringUnionSerializer::class)
    public override val dataMapping: List<String>? = null,

    public override val hrefValue: String? = null,

    public override val hrefTarget: HRefTarget? = null,

    public override val visible: Boolean = true,

    public override val onAppear: OnAppear? = null,

    public override val clickEvents: List<String>? = null,

    @SerialName(value = "\$ap")
    public override val actionPayload: kotlinx.serialization.json.JsonObject? = null,

    public override val mode: String? = null,

    public override val modeModifier: Map<String, ElementModeModifierContent>? = null,

    public override val modeProviderDef: ModeProviderDef? = null,

    public override val grow: Int? = null,

    public override val shrink: Int? = null,

    @kotlinx.serialization.Serializable(with = SizeUnitSerializer::class)
    public override val basis: SizeUnit = AutoSizeUnit,

    ) : ElementModel(),HrefModel {

}
