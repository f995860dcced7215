package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A style's text settings, as the page description gives them. */
@Serializable
data class TextStyle(
    val font: JsonElement? = null,
    val style: JsonElement? = null,
    val color: JsonElement? = null,
    val size: JsonElement? = null,
    val weight: JsonElement? = null,
    val lineHeight: JsonElement? = null,
    val align: JsonElement? = null,
    val decoration: JsonElement? = null,
)

/** The direction a style lays its children out in. */
@Serializable
enum class Direction {
    @SerialName("row") Row,
    @SerialName("column") Column,
    @SerialName("row-reverse") RowReverse,
    @SerialName("column-reverse") ColumnReverse,
}

/** Whether an element takes pointer (touch) events. */
@Serializable
enum class Pointer {
    @SerialName("auto") Auto,
    @SerialName("none") None,
}
