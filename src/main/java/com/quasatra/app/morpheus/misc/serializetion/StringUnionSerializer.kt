/*
 * Encodes a list of strings as JSON null when it is null or empty, as a single value when it holds
 * one element, and as an array otherwise. Decoding accepts either a string or an array. An empty
 * list therefore comes back as null, and ["a"] is written as "a".
 */
package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

object StringUnionSerializer : KSerializer<List<String>?> {
    private val delegateSerializer = JsonElement.serializer()

    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<String>?) {
        val json = when {
            value.isNullOrEmpty() -> {
                JsonNull
            }
            value.size == 1 -> {
                getJson().encodeToJsonElement<String>(value[0])
            }
            else -> {
                // value is non-null here because the first branch already took null and empty
                // lists.
                JsonArray(value!!.map {
                    JsonPrimitive(it)
                })
            }
        }
        encoder.encodeSerializableValue(delegateSerializer, json)
    }

    override fun deserialize(decoder: Decoder): List<String>? {
        return when (val json = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonArray -> {
                // Non-string entries are dropped, so ["a", 2] reads as ["a"].
                json.mapNotNull {
                    when {
                        it is JsonPrimitive && it.isString -> it.content
                        else -> null
                    }
                }
            }
            is JsonPrimitive -> {
                if (json.isString) {
                    return listOf(json.content)
                }
                // JsonNull, numbers and booleans all read as null.
                null
            }
            else -> {
                null
            }
        }
    }
}
