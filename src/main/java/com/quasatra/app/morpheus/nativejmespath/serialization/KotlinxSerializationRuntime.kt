/*
 * Adapts kotlinx.serialization JSON trees to the JMESPath runtime that BaseRuntime drives, turning
 * its abstract create, read, convert and type operations into JsonElement calls. Every change
 * returns a new JsonArray or JsonObject built from the old contents, so input trees are never
 * mutated. typeOf and the numeric conversions share toNumberOrNull, so numbers are classified and
 * read the same way everywhere. Truthiness differs by entry point: isTruthy treats every number as
 * true, while toBoolean treats any zero as false.
 */
package com.quasatra.app.morpheus.nativejmespath.serialization

import com.quasatra.app.morpheus.nativejmespath.core.BaseRuntime
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.RuntimeConfiguration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * JMESPath runtime backed by kotlinx.serialization's [JsonElement].
 */
class KotlinxSerializationRuntime(configuration: RuntimeConfiguration) :
    BaseRuntime<JsonElement>(configuration) {
    constructor() : this(RuntimeConfiguration.defaultConfiguration())

    /**
     * Lenient mode lets parseString accept JSON that strict parsing would reject.
     */
    private val json = Json {isLenient = true}

    override fun createArray(elements: Collection<JsonElement>?): JsonElement {
        // A null collection yields an empty array rather than failing.
        return JsonArray(elements?.toList() ?: listOf())
    }

    /**
     * The nullable JsonPrimitive factories return JsonNull for a null argument, here and in the
     * createString and createNumber overloads.
     */
    override fun createBoolean(b: Boolean?): JsonElement {
        return JsonPrimitive(b)
    }

    override fun createNull(): JsonElement {
        return JsonNull
    }

    override fun createObject(obj: Map<JsonElement, JsonElement>?): JsonElement {
        return buildJsonObject {
            // Only string-primitive keys are kept, so a key such as JsonPrimitive(1) is dropped; a
            // repeated key keeps its last value.
            obj?.forEach { (key, value) ->
                if ((key is JsonPrimitive) && key.isString) {
                    put(key.content, value)
                }
            }
        }
    }

    override fun createString(str: String?): JsonElement {
        return JsonPrimitive(str)
    }

    override fun getProperty(value: JsonElement, name: JsonElement): JsonElement {
        if (value is JsonObject) {
            // name must be a primitive, or jsonPrimitive throws; its content is the lookup key,
            // and a missing key gives JsonNull.
            return value[name.jsonPrimitive.content] ?: JsonNull
        }
        return JsonNull
    }

    override fun getPropertyNames(value: JsonElement?): Collection<JsonElement> {
        if (value is JsonObject) {
            // Keys are returned as string primitives so callers can pass them back to getProperty.
            return value.keys.map { JsonPrimitive(it); }
        }
        return emptyList()
    }

    override fun insertToArray(element: JsonElement, index: Int, value: JsonElement): JsonElement {
        if (element is JsonArray) {
            // Copies into a new list; an index outside 0..size makes add throw
            // IndexOutOfBoundsException, and a non-array comes back unchanged.
            return JsonArray(element.toMutableList().apply { add(index, value) } )
        }
        return element
    }

    override fun isTruthy(value: JsonElement?): Boolean? {
        return when (typeOf(value)) {
            JmesPathType.ARRAY -> value?.jsonArray?.isNotEmpty()
            JmesPathType.OBJECT -> value?.jsonObject?.isNotEmpty()
            // Zero counts as truthy here, unlike in toBoolean.
            JmesPathType.NUMBER -> true
            JmesPathType.STRING -> value?.jsonPrimitive?.content?.isNotEmpty()
            JmesPathType.BOOLEAN -> value?.jsonPrimitive?.boolean
            JmesPathType.NULL -> false
        }
    }

    override fun parseString(str: String): JsonElement {
        return json.parseToJsonElement(str)
    }

    override fun putElementToJsonObject(obj: JsonElement, key: String, value: JsonElement): JsonElement {
        if (obj is JsonObject) {
            // Copies every entry before adding key, so an existing key's value is replaced.
            return buildJsonObject {
                obj.forEach {
                    put(it.key, it.value)
                }
                put(key, value)
            }
        }
        return obj
    }

    override fun toBoolean(value: JsonElement?): Boolean? {
        return when (typeOf(value)) {
            JmesPathType.ARRAY -> true
            JmesPathType.OBJECT -> true
            // A zero of any width is false; for "0.0" the int and long reads fail and doubleOrNull
            // gives 0.0, so the result is false.
            JmesPathType.NUMBER -> toNumber(value).let { number ->
                !(number == 0 || number == 0L || number == 0.0 || number == 0.0f || number == Double.NaN || number == Float.NaN)
            }
            JmesPathType.STRING -> value?.jsonPrimitive?.content?.isNotEmpty()
            JmesPathType.BOOLEAN -> value?.jsonPrimitive?.boolean
            JmesPathType.NULL -> false
        }
    }

    override fun toList(value: JsonElement?): List<JsonElement> {
        return when(value) {
            is JsonArray -> value
            is JsonObject -> value.values.toList()
            else -> emptyList()
        }
    }

    override fun toNumber(value: JsonElement?): Number? {
        return value?.let { element -> toNumberOrNull(element) }
    }

    override fun toString(value: JsonElement?): String {
        // String primitives return raw content without quotes; anything else, null included,
        // returns its JSON text, such as 1 or [1,2].
        if (value is JsonPrimitive) {
            if (value.isString) {
                return value.content
            }
        }
        return value.toString()
    }

    override fun typeOf(value: JsonElement?): JmesPathType {
        return when (value) {
            is JsonArray -> JmesPathType.ARRAY
            is JsonObject -> JmesPathType.OBJECT
            is JsonPrimitive -> {
                // isString is tested first so a quoted "true" or "5" stays a string; an unquoted
                // literal that is neither boolean nor number maps to NULL.
                when {
                    value.isString -> JmesPathType.STRING
                    value.booleanOrNull != null -> JmesPathType.BOOLEAN
                    toNumberOrNull(value) != null -> JmesPathType.NUMBER
                    else -> JmesPathType.NULL
                }
            }
            JsonNull -> JmesPathType.NULL
            else -> throw IllegalArgumentException("Unknown type $value")
        }
    }

    override fun createNumber(n: Double?): JsonElement {
        return JsonPrimitive(n)
    }

    override fun createNumber(n: Long?): JsonElement {
        return JsonPrimitive(n)
    }

    override fun createNumber(n: Number?): JsonElement {
        return JsonPrimitive(n)
    }

    private fun toNumberOrNull(element: JsonElement): Number? {
        (element as? JsonPrimitive)?.let{
            // Narrowest type wins: "5" gives Int 5, "3000000000" gives Long, and "1.5" falls
            // through to Double.
            return it.intOrNull ?: it.longOrNull ?: it.doubleOrNull ?: it.floatOrNull
        }
        return null
    }
}
