/*
 * Every write goes through update, which builds new objects and arrays along the path and leaves
 * the given tree unchanged. get walks the same segments read-only, and delete uses it to check
 * that the parent exists before changing anything. set, insert and push convert their value with
 * toJson first, so plain Kotlin maps, lists and numbers can be written.
 */
package com.quasatra.app.morpheus

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads and writes JSON by dotted paths ("a.b.0.c"): a numeric segment indexes an array. Writes
 * return a new tree and create the objects a path passes through when they are missing.
 */
object ObjectPath {

    /**
     * Empty segments are dropped, so "a..b" reads as "a.b" and an empty path means the root
     * itself.
     */
    private fun segments(path: String): List<String> = path.split(".").filter { it.isNotEmpty() }

    /** The value at the path; JsonNull where the path leads nowhere. */
    fun get(data: JsonElement, path: String): JsonElement {
        var current: JsonElement? = data
        for (segment in segments(path)) {
            // An array step needs a numeric, in-range segment, and a primitive ends the walk, so
            // "a.b" under {"a": 1} gives JsonNull.
            current = when (current) {
                is JsonObject -> current[segment]
                is JsonArray -> segment.toIntOrNull()?.let { current.getOrNull(it) }
                else -> null
            }
        }
        return current ?: JsonNull
    }

    fun set(data: JsonElement, path: String, value: Any): JsonElement = update(data, segments(path)) { toJson(value) }

    fun delete(data: JsonElement, path: String): JsonElement {
        val parts = segments(path)
        if (parts.isEmpty()) return data
        // Nothing to delete where the path leads nowhere: the tree is left as it is.
        val container = get(data, parts.dropLast(1).joinToString("."))
        // Checking first keeps update from creating the missing parents as empty objects.
        if (container !is JsonObject && container !is JsonArray) return data
        return update(data, parts.dropLast(1)) { parent ->
            when (parent) {
                is JsonObject -> JsonObject(parent - parts.last())
                is JsonArray -> parts.last().toIntOrNull()?.takeIf { it in parent.indices }
                    ?.let { i -> JsonArray(parent.filterIndexed { index, _ -> index != i }) } ?: parent
                else -> parent ?: JsonNull
            }
        }
    }

    /** Replaces the value at the path with an empty value of its kind ([] , {} or ""). */
    fun empty(data: JsonElement, path: String): JsonElement = update(data, segments(path)) { old ->
        when (old) {
            is JsonArray -> JsonArray(emptyList())
            is JsonObject -> JsonObject(emptyMap())
            is JsonPrimitive -> if (old is JsonNull) JsonNull else JsonPrimitive("")
            // A missing value stays null here, but update has already created the objects leading
            // to it, so emptying "a.b" in {} gives {"a":{"b":null}}.
            null -> JsonNull
        }
    }

    fun insert(data: JsonElement, path: String, value: Any, index: Int): JsonElement = update(data, segments(path)) { old ->
        val list = (old as? JsonArray)?.toMutableList() ?: mutableListOf()
        // The index is clamped: 5 on a two-item list inserts at 2 and -1 inserts at 0; a value
        // that is not an array is replaced by the new list.
        list.add(index.coerceIn(0, list.size), toJson(value))
        JsonArray(list)
    }

    fun push(data: JsonElement, path: String, value: Any): JsonElement = update(data, segments(path)) { old ->
        JsonArray(((old as? JsonArray) ?: emptyList()) + toJson(value))
    }

    private fun update(node: JsonElement?, parts: List<String>, change: (JsonElement?) -> JsonElement): JsonElement {
        if (parts.isEmpty()) return change(node)
        val head = parts.first()
        val rest = parts.drop(1)
        val index = head.toIntOrNull()
        if (node is JsonArray && index != null) {
            val list = node.toMutableList()
            // Writing past the end pads with JsonNull: index 3 on ["x"] gives ["x", null, null,
            // new].
            while (list.size <= index) list.add(JsonNull)
            list[index] = update(list[index], rest, change)
            return JsonArray(list)
        }
        // Any other node becomes an object, whether it is missing, a primitive, or an array met by
        // a non-numeric segment. So a numeric segment never creates an array: "a.0" on {} gives
        // {"a":{"0":value}}.
        val obj = (node as? JsonObject) ?: JsonObject(emptyMap())
        return JsonObject(obj + (head to update(obj[head], rest, change)))
    }

    internal fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJson(v) })
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }
}
