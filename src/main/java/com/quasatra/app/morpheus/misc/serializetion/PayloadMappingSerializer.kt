/*
 * Reads and writes PayloadMapping as raw JSON: a string becomes Single, an array of strings
 * becomes Multi, and anything else becomes Empty. Encoding reverses this, so Empty is written as
 * JSON null.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.aggregate.PayloadMapping
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

object PayloadMappingSerializer : KSerializer<PayloadMapping> {
    private val delegateSerializer = JsonElement.serializer()
    /**
     * Because the descriptor is the JsonElement one, any JSON shape is decoded first and only then
     * classified.
     */
    override val descriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): PayloadMapping {
        return when (val jsonElement = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonArray -> {
                // Non-string array items are skipped, so ["x", true, null] yields Multi(["x"]).
                val stringList = jsonElement.mapNotNull { s ->
                    if (s is JsonPrimitive && s.isString) s.content else null
                }
                PayloadMapping.Multi(stringList)
            }
            is JsonPrimitive -> {
                if (jsonElement.isString) {
                    PayloadMapping.Single(jsonElement.content)
                } else {
                    PayloadMapping.Empty // JsonPrimitive ama string değil (JsonNull dahil)
                }
            }
            else -> PayloadMapping.Empty // JsonObject gibi diğer durumlar
        }
    }

    override fun serialize(encoder: Encoder, value: PayloadMapping) {
        // This when has no else branch, so it relies on Empty, Single and Multi being every
        // PayloadMapping case; any new case must be handled here.
        val jsonElement: JsonElement = when (value) {
            is PayloadMapping.Empty -> JsonNull
            is PayloadMapping.Single -> JsonPrimitive(value.value)
            is PayloadMapping.Multi -> JsonArray(value.value.map { JsonPrimitive(it) })
        }
        encoder.encodeSerializableValue(delegateSerializer, jsonElement)
    }
}
