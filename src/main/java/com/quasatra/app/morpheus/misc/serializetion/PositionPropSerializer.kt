/*
 * Converts PositionProp values to and from a single JSON primitive via JsonElement. A string
 * becomes PercentPositionProp, a number becomes FixPositionProp, and null or anything else reads
 * as null. Both directions go through JsonElement.serializer(), so only the Json format can use
 * it.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.FixPositionProp
import com.quasatra.app.morpheus.model.valueobject.PercentPositionProp
import com.quasatra.app.morpheus.model.valueobject.PositionProp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

object PositionPropSerializer : KSerializer<PositionProp?> {
    private val delegateSerializer = JsonElement.serializer()

    override val descriptor = delegateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: PositionProp?) {
        // A null value, or any other subtype, is written as JSON null.
        val json = when (value) {
            is PercentPositionProp ->
                JsonPrimitive(value.value)

            is FixPositionProp ->
                JsonPrimitive(value.value)

            else ->
                JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, json)
    }

    override fun deserialize(decoder: Decoder): PositionProp? {
        return when (val json = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonPrimitive -> {
                // The whole string is passed on unchanged, so "50%" becomes
                // PercentPositionProp("50%"). Numbers are truncated, so 10.9 becomes
                // FixPositionProp(10).
                when {
                    json.isString ->
                        PercentPositionProp(json.content)
                    json.doubleOrNull != null ->
                        FixPositionProp(json.doubleOrNull!!.toInt())
                    else ->
                        null
                }
            }
            else -> null
        }
    }

}
