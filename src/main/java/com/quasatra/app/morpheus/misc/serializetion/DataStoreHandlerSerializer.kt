/*
 * Chooses which data store handler subclass to decode a JSON object into by looking only at its
 * string method field; the chosen subclass's serializer then decodes the rest of the object. A
 * missing, non-string or unrecognised method is logged as an error and falls back to the base
 * handler type's serializer.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.processorunit.DataStoreHandlerProcessorUnit

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object DataStoreHandlerSerializer : JsonContentPolymorphicSerializer<DataStoreHandlerProcessorUnit>(DataStoreHandlerProcessorUnit::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DataStoreHandlerProcessorUnit> {
        // method is null unless the element is an object whose method key holds a JSON string.
        // Numbers, booleans, JSON null and nested values all count as missing.
        val method = when (element) {
            is JsonObject -> {
                if (!element.containsKey("method")) {
                    null
                } else {
                    val methodElement = element["method"]
                    when (methodElement) {
                        is JsonPrimitive -> {
                            if (methodElement.isString) {
                                methodElement.content
                            } else {
                                null
                            }
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
            else -> {
                null
            }
        }
        // Every branch of this when returns from the function, so the run block after the elvis
        // only executes when method is null.
        method?.let {
            return when (it) {
                "SET_DATA" -> {
                    DataStoreHandlerProcessorUnit.DataStoreSetDataHandler.serializer()
                }
                "PUSH_ARRAY_DATA" -> {
                    DataStoreHandlerProcessorUnit.DataStorePushArrayDataHandler.serializer()
                }
                "INSERT_ARRAY_DATA" -> {
                    DataStoreHandlerProcessorUnit.DataStoreInsertArrayDataHandler.serializer()
                }
                "EMPTY_DATA" -> {
                    DataStoreHandlerProcessorUnit.DataStoreEmptyDataHandler.serializer()
                }
                "DELETE_DATA" -> {
                    DataStoreHandlerProcessorUnit.DataStoreDeleteDataHandler.serializer()
                }
                else -> {
                    // An unknown method and a missing one produce the same log text, so the
                    // message alone does not tell them apart.
                    DCLogger.log(LogLevel.Error) { "[KERNEL] DataStoreHandlerSerializer can not find the right serializer" }
                    DataStoreHandlerProcessorUnit.serializer()
                }
            }
        } ?: run {
            DCLogger.log(LogLevel.Error) { "[KERNEL] DataStoreHandlerSerializer can not find the right serializer" }
            return DataStoreHandlerProcessorUnit.serializer()
        }
    }
}
