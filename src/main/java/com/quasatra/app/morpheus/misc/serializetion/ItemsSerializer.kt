/*
 * Converts Items to and from JSON. Dynamic writes its value as a primitive and Static writes a
 * string array. Reading maps the string "auto" to Dynamic, an array to Static and anything else to
 * Unknown. Going through JsonElement.serializer() ties it to the Json format.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.Items
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

object ItemsSerializer : KSerializer<Items> {
    private val delegateSerializer = JsonElement.serializer()

    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Items) {
        // Any subtype other than Dynamic or Static, such as Unknown, is written as JSON null.
        val json = when (value) {
            is Items.Dynamic ->
                JsonPrimitive(value.value)

            is Items.Static ->
                JsonArray(value.value.map { item ->
                    JsonPrimitive(item)
                })

            else ->
                JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, json)
    }

    override fun deserialize(decoder: Decoder): Items {
        return when (val json = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonPrimitive -> {
                if (json.isString && json.content == "auto") {
                    Items.Dynamic
                } else {
                    Items.Unknown
                }
            }

            is JsonArray -> {
                // Entries that are not JSON strings are dropped instead of failing, so ["a", 1,
                // null] reads as Static(["a"]), and an empty array gives an empty Static.
                val items = json.mapNotNull {
                    when {
                        it is JsonPrimitive && it.isString -> it.content
                        else -> null
                    }
                }
                Items.Static(items)
            }

            else -> {
                Items.Unknown
            }
        }
    }
}
