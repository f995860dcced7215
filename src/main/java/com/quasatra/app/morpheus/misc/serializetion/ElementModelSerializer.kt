/*
 * Picks the concrete deserializer for an ElementModel from the "elementType" field of a JSON
 * object. It falls back to UnknownElementModel.serializer() whenever no type is found, and logs
 * and falls back the same way when the lookup throws, so selection itself never throws.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.ElementType
import com.quasatra.app.morpheus.model.valueobject.UnknownElementModel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object ElementModelSerializer : JsonContentPolymorphicSerializer<ElementModel>(ElementModel::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ElementModel> {
        try {
            // A non-string "elementType" still reaches ElementType.fromString, as null, because
            // the last step is let rather than ?.let. A missing key or a non-object element skips
            // the lookup entirely.
            val elementType = if (element is JsonObject
                && element.containsKey("elementType")
            ) {
                (element["elementType"] as? JsonPrimitive)
                    ?.takeIf { it.isString }
                    ?.content
                    .let { ElementType.fromString(it) }
            } else {
                null
            }
            return elementType?.serializer ?: UnknownElementModel.serializer()
        } catch (t: Throwable) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] ElementModelSerializer selectDeserializer error = $t" }
            return UnknownElementModel.serializer()
        }
    }
}
