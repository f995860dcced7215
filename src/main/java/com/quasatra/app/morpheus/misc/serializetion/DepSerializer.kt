/*
 * Picks the raw dependency class to decode a JSON object into by matching its schema string
 * against a pattern for each dependency type, checked in the order template, component, processor.
 * Objects without a string schema, or whose schema matches none of the three, are logged as
 * warnings and decoded as UnknownDep instead of failing.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object DepSerializer : JsonContentPolymorphicSerializer<Dep>(Dep::class) {
    // Matches 2023-06 schema ids whose path ends with the given dep type
    private fun matchesDepType(schema: String, type: String): Boolean {
        // matches requires the whole schema to fit the pattern. The type must therefore be the
        // final characters, with at least one allowed character between the fixed part and the
        // type. A tail such as subtemplate still counts as template, because the character class
        // also accepts word characters.
        return Regex(".+2023-06[\\w|\\-_/]+${type}").matches(schema)
    }

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Dep> {
        // An absent key, JSON null, a number or a non-object element all give a null schema.
        val schema = when (element) {
            is JsonObject -> {
                if (!element.containsKey("schema")) {
                    null
                } else {
                    val schemaElement = element["schema"]
                    when (schemaElement) {
                        is JsonPrimitive -> {
                            if (schemaElement.isString) {
                                schemaElement.content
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
        // Checks run in order, and the first match wins.
        return when {
            schema == null -> {
                DCLogger.log(LogLevel.Warn) { "[KERNEL] deserialize dep schema is null!" }
                UnknownDep.serializer()
            }
            matchesDepType(schema, "template") -> {
                DCTemplateRaw.serializer()
            }
            matchesDepType(schema, "component") -> {
                DCComponentRaw.serializer()
            }
            matchesDepType(schema, "processor") -> {
                DCProcessorRaw.serializer()
            }
            else -> {
                DCLogger.log(LogLevel.Warn) { "[KERNEL] unknown dep schema: $schema" }
                UnknownDep.serializer()
            }
        }
    }
}
