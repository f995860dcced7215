package com.quasatra.app.morpheus.model.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A theme's layout preset, kept as the theme gives it (ThemeLayoutSerializer). */
data class ThemeLayout(val value: JsonElement)

/** A theme's size preset, kept as the theme gives it. */
@Serializable
@JvmInline
value class ThemeSize(val value: JsonElement)

/** A theme's font family preset, kept as the theme gives it. */
@Serializable
@JvmInline
value class ThemeFontFamily(val value: JsonElement)
