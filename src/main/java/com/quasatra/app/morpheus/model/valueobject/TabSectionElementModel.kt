/*
 * Holds the decoded form of a TabSection element in one serializable data class that fills the
 * ElementModel and HrefModel members, reads actionPayload from the JSON key "$ap", and sends
 * dataMapping and basis through StringUnionSerializer and SizeUnitSerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every parameter has a default, so a JSON object missing any key still decodes: absent keys give
 * elementType "TabSection", visible true, basis AutoSizeUnit and null for all other fields.
 */
@Serializable
data class TabSectionElementModel(
    override val elementType: String = "TabSection",
    val state: ElementModelState? = null,
    override val properties: String? = null,
    override val dataSource: String? = null,
    @Serializable(StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,

    // properties by container
    override val grow: Int? = null,
    override val shrink: Int? = null,
    @Serializable(SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit
) : ElementModel(), HrefModel
