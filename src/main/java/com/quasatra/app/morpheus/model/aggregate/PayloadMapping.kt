/*
 * Reshapes a payload with JsonPathMapper queries: Single runs one query, Multi chains several
 * queries so each runs on the previous result, and Empty returns the input unchanged.
 * toPayloadMapping picks the variant from the type of a raw value. Map inputs are first encoded to
 * JSON text with the shared json instance.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.JsonPathMapper

import com.quasatra.app.morpheus.misc.serializetion.json

sealed class PayloadMapping {
    data class Multi(val value: List<String>) : PayloadMapping() {
        override fun mapToMap(target: Map<String, Any>, mapper: JsonPathMapper): Map<String, Any?> {
            // Multi goes through text: the map is encoded, the chain runs, and the final string is
            // decoded back into a map, so the last rule must yield a JSON object.
            val mappedString = mapping(json.encodeToString(target), value, mapper)
            return json.decodeFromString<Map<String, Any?>>(mappedString)
        }

        override fun mapToString(target: String, mapper: JsonPathMapper): String {
            return mapping(target, value, mapper)
        }

        // Applies the rules one after another, each on the result of the previous one.
        private fun mapping(target: String, rules: List<String>, mapper: JsonPathMapper): String {
            if (rules.size == 1) {
                return mapper.queryToString(target, rules.first())
            } else if (rules.size > 1) {
                // Works on a copy so removeFirst never shrinks value; for rules [a, b], a is
                // queried first, then the call recurses with [b] on that output.
                val remaining = rules.toMutableList()
                return mapping(mapper.queryToString(target, remaining.removeFirst()), remaining, mapper)
            }
            return target
        }
    }

    data class Single(val value: String) : PayloadMapping() {
        override fun mapToMap(target: Map<String, Any>, mapper: JsonPathMapper): Map<String, Any?> {
            return mapper.queryToMap(json.encodeToString(target), value)
        }

        override fun mapToString(target: String, mapper: JsonPathMapper): String {
            return mapper.queryToString(target, value)
        }
    }

    object Empty : PayloadMapping() {
        override fun mapToMap(target: Map<String, Any>, mapper: JsonPathMapper): Map<String, Any?> {
            return target
        }

        override fun mapToString(target: String, mapper: JsonPathMapper): String {
            return target
        }
    }

    abstract fun mapToMap(target: Map<String, Any>, mapper: JsonPathMapper): Map<String, Any?>
    abstract fun mapToString(target: String, mapper: JsonPathMapper): String
    companion object {
        fun toPayloadMapping(value: Any?): PayloadMapping {
            // Null, numbers and any other type fall back to Empty, so an unrecognised mapping
            // passes the payload through untouched.
            return when (value) {
                is String -> Single(value)
                is List<*> -> Multi(value as List<String>)
                else -> Empty
            }
        }
    }
}
