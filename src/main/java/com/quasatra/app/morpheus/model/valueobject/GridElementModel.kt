/*
 * Describes a grid element as an immutable data class that kotlinx.serialization can encode and
 * decode, and that implements the members of ElementModel and HrefModel.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Keys missing from the input take the defaults below, so an empty object yields a visible
 * one-column grid of type "Grid" with AutoSizeUnit basis; dataMapping and basis go through their
 * own serializers, and actionPayload is read and written under the "$ap" key.
 */
@Serializable
data class GridElementModel(
    override val elementType: String = "Grid",
    override val properties: String? = null,
    val gap: GapModel? = null,
    val column: Int = 1,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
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
    override val grow: Int? = null,
    override val shrink: Int? = null,
    @Serializable(with = SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit,
) : ElementModel(), HrefModel
