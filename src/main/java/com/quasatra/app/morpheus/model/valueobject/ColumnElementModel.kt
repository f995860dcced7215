package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Serializable model of a "Column" element. elementType defaults to "Column" so a payload that
 * omits it still decodes as this type. Every other field is nullable or defaulted, so an empty
 * object decodes with visible true and basis AutoSizeUnit.
 */
@Serializable
data class ColumnElementModel(
    override val elementType: String = "Column",
    /**
     * Element's state
     */
    val state: ElementModelState? = null,
    /**
     * Custom properties that can be used to declare additional
     * metadata (optional)
     */
    override val properties: String? = null,

    val gap: GapModel? = null,
    /**
     * Data path expression to retrieve data for this element.
     */
    override val dataSource: String? = null,
    /**
     * A single value or an array of mapping expressions
     * for binding the element's properties and state with data source.
     */
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,

    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,

    /**
     * Specify the expression to decide which
     * mode modifier to apply to this element.
     */
    override val mode: String? = null,
    /**
     * One or more mode modifier content definition to conditionally
     * apply to this element based on current application mode.
     */
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,

    /**
     * The definition for providing the mode value
     * based on values from incoming data
     */
    override val modeProviderDef: ModeProviderDef? = null,

    override val grow: Int? = null,
    override val shrink: Int? = null,

    @Serializable(with = SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit,
) : ElementModel(), HrefModel
