/*
 * Maps DisplayProp values to and from a bare JSON primitive by going through JsonElement.
 * serialize builds the element from the subtype, and deserialize reads any element and picks the
 * subtype from the kind of primitive it finds. Because both sides use JsonElement.serializer(),
 * this serializer works only with the Json format.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.DisplayProp
import com.quasatra.app.morpheus.model.valueobject.FillDisplayProp
import com.quasatra.app.morpheus.model.valueobject.FixDisplayProp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

object DisplayPropSerializer : KSerializer<DisplayProp?> {
    private val delegateSerializer = JsonElement.serializer()

    override val descriptor = delegateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: DisplayProp?) {
        val json = when (value) {
            is FillDisplayProp ->
                JsonPrimitive("fill")

            is FixDisplayProp ->
                JsonPrimitive(value.value)

            else ->
                JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, json)
    }

    override fun deserialize(decoder: Decoder): DisplayProp? {
        // Any string, not only "fill", reads as FillDisplayProp, and a number is truncated, so
        // 12.9 becomes FixDisplayProp(12). JsonNull, booleans, objects and arrays all yield null.
        return when (val json = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonPrimitive -> {
                when {
                    json.isString ->
                        FillDisplayProp
                    json.doubleOrNull != null ->
                        FixDisplayProp(json.doubleOrNull!!.toInt())
                    else ->
                        null
                }
            }
            else -> null
        }
    }

}
