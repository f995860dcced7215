/*
 * Holds a theme's style tables as string-keyed maps for kotlinx.serialization.
 */
package com.quasatra.app.morpheus.model.entity

import com.quasatra.app.morpheus.misc.serializetion.ThemeLayoutSerializer
import kotlinx.serialization.Serializable

/**
 * Every map defaults to null, so absent keys decode without error; layout values go through
 * ThemeLayoutSerializer.
 */
@Serializable
data class ThemeStyle(
    val layout: Map<String, @Serializable(with = ThemeLayoutSerializer::class) ThemeLayout>? = null,
    val color: Map<String, String>? = null,
    val size: Map<String, ThemeSize>? = null,
    val fontFamily: Map<String, ThemeFontFamily>? = null,
    val fontSize: Map<String, Int>? = null,
    val fontColor: Map<String, String>? = null
)
