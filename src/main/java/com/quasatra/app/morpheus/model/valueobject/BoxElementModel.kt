/*
 * Describes a box element as a serializable value object, whose fields other than state override
 * members of ElementModel and HrefModel. Every field has a default, so JSON input may leave out
 * any key and still decode.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * kotlinx.serialization generates the serializer from this annotation. The action payload is read
 * and written under the key "$ap". dataMapping and basis go through their own custom serializers.
 * A missing elementType becomes "Box", a missing visible becomes true, and a missing basis becomes
 * AutoSizeUnit.
 */
@Serializable
data class BoxElementModel(
    override val elementType: String = "Box",
    val state: ElementModelState? = null,
    override val properties: String? = null,
    override val dataSource: String? = null,
    @kotlinx.serialization.Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName(value = "\$ap")
    override val actionPayload: JsonObject? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val grow: Int? = null,
    override val shrink: Int? = null,
    @kotlinx.serialization.Serializable(with = SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit

) : ElementModel(), HrefModel
