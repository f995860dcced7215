/*
 * Holds a link element as a serializable value, overriding the shared ElementModel fields and
 * adding href, an HRefTarget and an optional ElementModelState. The JSON key "$ap" fills
 * actionPayload, while dataMapping and basis use their own serializers, with basis defaulting to
 * AutoSizeUnit.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every constructor parameter has a default, so kotlinx.serialization treats each field as
 * optional. An empty JSON object decodes to a visible element with elementType "Link", basis
 * AutoSizeUnit and every nullable field null.
 */
@Serializable
data class LinkElementModel(

    override val elementType: String = "Link",

    override val properties: String? = null,

    val href: String? = null,

    val target: HRefTarget? = null,

    val state: ElementModelState? = null,

    override val dataSource: String? = null,

    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,

    override val visible: Boolean = true,

    override val onAppear: OnAppear? = null,

    override val mode: String? = null,

    override val modeModifier: Map<String, ElementModeModifierContent>? = null,

    override val modeProviderDef: ModeProviderDef? = null,

    override val clickEvents: List<String>? = null,

    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,

    override val grow: Int? = null,

    override val shrink: Int? = null,

    @Serializable(with = SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit

) : ElementModel()
