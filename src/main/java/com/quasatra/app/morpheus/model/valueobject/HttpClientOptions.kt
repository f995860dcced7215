/*
 * Holds the settings for one HTTP request: URL, method, and maps for params, query, body and
 * headers, whose values of any type are serialized through AnySerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import kotlinx.serialization.Serializable

/**
 * Every constructor property has an empty default, so kotlinx.serialization can decode input that
 * leaves fields out.
 */
@Serializable
data class HttpClientOptions(
    val url: String = "",
    val method: String = "",
    val params: Map<String, @Serializable(with = AnySerializer::class) Any?> = linkedMapOf(),
    val query: Map<String, @Serializable(with = AnySerializer::class) Any?> = linkedMapOf(),
    val body: Map<String, @Serializable(with = AnySerializer::class) Any?> = linkedMapOf(),
    val headers: Map<String, @Serializable(with = AnySerializer::class) Any?> = linkedMapOf(),
) {
    // Serialized, but not part of equals/hashCode/toString/copy
    var retryTimes: Int = 0
}
