package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The configuration of one element of a page (ElementModelSerializer picks the class from its
 * elementType): its properties id, where its data comes from and how it is mapped, whether it
 * shows, its display modes, the events a click publishes with their payload, and its flex sizing.
 */
abstract class ElementModel {
    abstract val elementType: String
    abstract val properties: String?
    abstract val dataSource: String?
    abstract val dataMapping: List<String>?
    abstract val visible: Boolean
    open val onAppear: OnAppear? get() = null
    open val mode: String? get() = null
    open val modeModifier: Map<String, ElementModeModifierContent>? get() = null
    open val modeProviderDef: ModeProviderDef? get() = null
    open val clickEvents: List<String>? get() = null
    open val actionPayload: JsonObject? get() = null
    open val grow: Int? get() = null
    open val shrink: Int? get() = null
    open val basis: SizeUnit get() = AutoSizeUnit
}

/** An element that links somewhere when tapped. */
interface HrefModel {
    val hrefValue: String?
    val hrefTarget: HRefTarget?
}

/** Where a link opens: in the same page or a new one. */
@Serializable
enum class HRefTarget {
    @SerialName("_self") Self,
    @SerialName("_blank") Blank,
}

/** An element that provides display modes to its children: whether it does, and its modes. */
@Serializable
data class ModeProviderDef(
    val isModeProvider: Boolean = false,
    val modes: Map<String, JsonElement>? = null,
)

/** What an element's display mode changes: the property sets laid over its own, in order. */
@Serializable
data class ElementModeModifierContent(
    val properties: List<String> = emptyList(),
)
