/*
 * Holds one workspace's serialized data: ids, schema, domains through StringUnionSerializer, i18n
 * source and nested dictionary, and extensions keyed by name.
 */
package com.quasatra.app.morpheus.model.entity

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.model.valueobject.ExtensionContent
import com.quasatra.app.morpheus.model.raw.I18nSource
import kotlinx.serialization.Serializable

/**
 * i18nSource and i18nDictionary lack defaults, so constructor calls must pass them.
 */
@Serializable
data class Workspace(
    val _id: String? = "",
    val schema: String? = "",

    @Serializable(with = StringUnionSerializer::class)
    val domain: List<String>? = null,

    val i18nSource: I18nSource?,
    val i18nDictionary: Map<String, Map<String, String>>?,
    val extension: Map<String, ExtensionContent> = mapOf(),
)
