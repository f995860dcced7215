/*
 * Describes an input element as a kotlinx.serialization data class: its text values, input type,
 * validation rules by key, change and click event lists, data binding, mode settings and flex
 * sizing, each with a default used when its JSON key is absent.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The actionPayload field maps to the JSON key "$ap". The dataMapping field goes through
 * StringUnionSerializer and basis through SizeUnitSerializer. When absent, elementType is "Input",
 * visible is true and basis is AutoSizeUnit.
 */
@Serializable
data class InputElementModel(
    override val elementType: String = "Input",
    override val properties: String? = null,
    val placeholder: String? = null,
    val defaultValue: String? = null,
    val value: String? = null,
    val type: InputType? = null,
    val validate: Map<String, ValidateModel> = emptyMap(),
    val changeEvents: List<String> = emptyList(),
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
    val state: ElementModelState? = null,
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
): ElementModel()
