/*
 * Holds one serializable theme: global variables, nested style maps, page and preload lists, an
 * i18n source and named extensions.
 */
package com.quasatra.app.morpheus.model.entity

import com.quasatra.app.morpheus.model.valueobject.ExtensionContent
import com.quasatra.app.morpheus.model.raw.I18nSource
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only globalVar lacks a default, so decoding requires it; omitted fields take their defaults.
 */
@Serializable
data class Theme(
    val _id: String? = "",
    val schema: String? = "",
    val globalVar: Map<String, JsonObject>,
    val globalStyle: Map<String,Map<String, ThemeStyle>>? = null,
    val pages: List<String>? = null,
    val preload: List<String>? = null,
    val i18nSource: I18nSource? = null,
    val extension: Map<String, ExtensionContent> = emptyMap(),
)
