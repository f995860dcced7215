/*
 * Reads and writes SizeUnit as one JSON primitive: "auto", a pixel number or "NNpx" string, or a
 * "NN%" string, with anything else read as UnknownSizeUnit. The branches in deserialize are tried
 * in order, so "auto" is matched before the suffix checks. Both directions go through
 * JsonElement.serializer(), which ties it to the Json format.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.AutoSizeUnit
import com.quasatra.app.morpheus.model.valueobject.PercentSizeUnit
import com.quasatra.app.morpheus.model.valueobject.PixelSizeUnit
import com.quasatra.app.morpheus.model.valueobject.SizeUnit
import com.quasatra.app.morpheus.model.valueobject.UnknownSizeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

object SizeUnitSerializer : KSerializer<SizeUnit> {
    private val delegateSerializer = JsonElement.serializer()

    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: SizeUnit) {

        val json = when (value) {
            is AutoSizeUnit ->
                JsonPrimitive("auto")

            is PixelSizeUnit ->
                JsonPrimitive(value.value)

            is PercentSizeUnit ->
                JsonPrimitive("${value.value}%")

            else ->
                JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, json)
    }

    override fun deserialize(decoder: Decoder): SizeUnit {
        return when (val json = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonPrimitive -> {
                when {
                    json.isString && json.content == "auto" ->
                        AutoSizeUnit

                    json.isString && json.content.endsWith("px") ->
                        PixelSizeUnit(json.content.dropLast(2).toIntOrNull()?.toDouble() ?: 0.0)

                    !json.isString && json.doubleOrNull != null ->
                        PixelSizeUnit(json.doubleOrNull!!)

                    json.isString && json.content.endsWith("%") ->
                        PercentSizeUnit(json.content.dropLast(1).toIntOrNull() ?: 0)

                    else -> {
                        // JsonNull counts as a JsonPrimitive but matches none of the branches
                        // above, so it reads as UnknownSizeUnit, as does a string like "10em".
                        UnknownSizeUnit
                    }
                }

            }

            else -> {
                UnknownSizeUnit
            }
        }
    }
}
