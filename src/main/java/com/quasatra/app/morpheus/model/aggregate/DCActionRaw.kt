/*
 * Holds one action decoded by kotlinx.serialization: channel and event are required, while
 * description, payload mapping, payload and await take their defaults when absent.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import com.quasatra.app.morpheus.misc.serializetion.PayloadMappingSerializer

import kotlinx.serialization.Serializable

@Serializable
data class DCActionRaw(
    val description: String? = "",
    val channel: String,
    val event: String,
    @Serializable(with = PayloadMappingSerializer::class)
    val payloadMapping: PayloadMapping = PayloadMapping.Empty,
    val payload: Map<String, @Serializable(with = AnySerializer::class) Any?> = mapOf(),
    val await: String = ""
)
