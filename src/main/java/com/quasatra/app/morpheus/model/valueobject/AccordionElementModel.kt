/*
 * Describes an accordion element as a serializable data class that overrides the shared element
 * properties and adds an open flag and a state. The action payload is read from and written to the
 * "$ap" JSON key. The data mapping goes through StringUnionSerializer, and the basis through
 * SizeUnitSerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so decoding succeeds even when any key is missing. A missing
 * elementType becomes "Accordion", visible becomes true and basis becomes AutoSizeUnit, while
 * isOpen and state stay null.
 */
@Serializable
data class AccordionElementModel(
    override val elementType: String = "Accordion",
    override val properties: String? = null,
    val isOpen: Boolean? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val grow: Int? = null,
    override val shrink: Int? = null,
    @Serializable(with = SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit
) : ElementModel()
