/*
 * Holds an element model that carries only its elementType and optional onAppear from its
 * constructor, with every other ElementModel member starting at a default: null, visible true or
 * basis AutoSizeUnit. The body properties can still be filled in after construction or by
 * kotlinx.serialization.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class UnSupportedElementModel(
    @SerialName("elementType")
    override val elementType: String,
    @SerialName("onAppear")
    override val onAppear: OnAppear? = null,
) : ElementModel() {
    override var properties: String? = null

    /**
     * Decoded and encoded through StringUnionSerializer instead of the default list serializer.
     */
    @Serializable(with = StringUnionSerializer::class)
    override var dataMapping: List<String>? = null

    override var dataSource: String? = null

    override val visible: Boolean = true

    override var mode: String? = null

    override var modeModifier: Map<String, ElementModeModifierContent>? = null

    override var modeProviderDef: ModeProviderDef? = null

    override var clickEvents: List<String>? = null

    override var actionPayload: JsonObject? = null

    override var grow: Int? = null

    override var shrink: Int? = null

    /**
     * Starts as AutoSizeUnit when no basis is given.
     */
    @Serializable(SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit
}
