/*
 * Describes a tab layout UI element as a kotlinx-serializable value, with defaults so that absent
 * JSON keys fall back to null, visible true, element type "TabLayout" and an auto basis. It fills
 * the members required by ElementModel and HrefModel, and adds only a sticky-header flag and a tab
 * state.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * dataMapping and basis go through custom serializers. actionPayload is read from and written to
 * the JSON key "$ap", which is escaped in Kotlin so it is not treated as a string template.
 */
@Serializable
data class TabLayoutElementModel(
    override val elementType: String = "TabLayout",
    override val properties: String? = null,
    val stickyHeader: Boolean? = null,
    val state: TabLayoutElementState? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val clickEvents: List<String>? = null,

    @SerialName("\$ap") // action payload
    override val actionPayload: JsonObject? = null,
    override val grow: Int? = null,
    override val shrink: Int? = null,
    @Serializable(with = SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
) : ElementModel(), HrefModel
