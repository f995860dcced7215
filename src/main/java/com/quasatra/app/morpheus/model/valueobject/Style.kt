/*
 * Describes a UI element's styling as one serializable value, built from nested style types and
 * plain strings, and any of these may be null; Spacing serves both spacing and margin, and Shadow
 * both boxShadow and textShadow.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only grid has no fixed type here: it is declared Any and read and written through AnySerializer.
 */
@Serializable
data class Style(
    val background: Background?,
    val border: Border?,
    val radius: Radius?,
    val sizing: Sizing?,
    val spacing: Spacing?,
    val boxShadow: Shadow?,
    val align: String?,
    val text: TextStyle?,
    val justify: String?,
    val items: String?,
    val position: String?,
    val direction: Direction?,
    val margin: Spacing?,
    @Serializable(with = AnySerializer::class)
    val grid: Any?,
    @SerialName("object") // Explicitly map JSON "object" to Kotlin "objectContainer"
    val objectContainer: String?,
    val translate: Translate?,
    val transition: Transition?,
    val overflow: Overflow?,
    val white: WhiteStyle?,
    val pointer: Pointer?,
    val textShadow: Shadow?,
    val zIndex: Int?,
    val mesh: Mesh?,
)
