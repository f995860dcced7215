/*
 * Converts OptionMappingProp values to and from raw JSON: a string becomes SingleOptionMapping, an
 * array becomes MultiOptionMapping, and any other shape becomes null. Both directions pass through
 * the JsonElement serializer, so the stored form is plain JSON.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.MultiOptionMapping
import com.quasatra.app.morpheus.model.valueobject.OptionMappingProp
import com.quasatra.app.morpheus.model.valueobject.SingleOptionMapping
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

object OptionMappingPropSerializer: KSerializer<OptionMappingProp?> {
    private val delegateSerializer = JsonElement.serializer()
    /**
     * Reusing the JsonElement descriptor lets the property accept any JSON shape before the shape
     * is inspected.
     */
    override val descriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): OptionMappingProp?  {

        return when (val jsonElement = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonArray ->  {

                // Non-string entries such as numbers, nested arrays or nulls are dropped, so ["a",
                // 1] becomes ["a"].
                val stringList = jsonElement.toMutableList().mapNotNull { s ->
                    if (s is JsonPrimitive && s.isString) s.content else null
                }
                MultiOptionMapping(stringList)
            }
            is JsonPrimitive -> {
                if (jsonElement.isString){
                    SingleOptionMapping(jsonElement.content)
                }else {
                    // Numbers, booleans and JSON null become null here rather than raising an
                    // error.
                    null
                }
            }
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: OptionMappingProp?) {
        // A null value is written as JSON null.
        val jsonElement = when(value) {

            is SingleOptionMapping -> json.encodeToJsonElement(
                value.value)
            is MultiOptionMapping -> json.encodeToJsonElement(value.value)
            else -> JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer,jsonElement)
    }

}
