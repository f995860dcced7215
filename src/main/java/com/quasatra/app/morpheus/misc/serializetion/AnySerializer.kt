/*
 * Converts between kotlinx.serialization JsonElement trees and plain Kotlin maps, lists, strings,
 * booleans and numbers. toAnyOrNull recurses through a tree and infers each primitive's type from
 * its text. toJsonElement recurses the other way, using generated serializers for four model types
 * and a contextual Any serializer for anything else.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

/**
 * Nested values convert recursively, and JsonNull members stay as null map entries.
 */
fun JsonElement.toAnyOrNull(): Any? = when (this) {
    is JsonNull -> null
    is JsonPrimitive -> {
        toAnyValue()
    }

    is JsonObject -> this.map { it.key to it.value.toAnyOrNull() }.toMap()
    is JsonArray -> this.map { it.toAnyOrNull() }
}

// 先试解释为特殊类型（string/boolean），如果都不是则解释为数值
private fun JsonPrimitive.toAnyValue(): Any? {
    val str = content
    if (isString) return str                 // String
    // Quoted strings are returned above, so only bare literals are matched here.
    if (str.equals("null", ignoreCase = true)) return null
    if (str.equals("true", ignoreCase = true)) return true
    if (str.equals("false", ignoreCase = true)) return false
    // number heuristics
    return str.toIntOrNull()
        ?: str.toLongOrNull()
        ?: str.toDoubleOrNull()
        ?: run {
            // Numbers try Int, then Long, then Double: "42" gives Int, "3000000000" overflows Int
            // into Long, and "1.5" gives Double; only text that none of these accept lands here.
            DCLogger.log(LogLevel.Error) { "未知值：${str}" }
            //不知到是什么东西
            return null
        }
}


/**
 * Map keys go through toString, so keys 1 and "1" merge, with the later entry winning.
 */
@Suppress("UNCHECKED_CAST")
fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is Boolean -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    is Iterable<*> -> JsonArray(this.map { it.toJsonElement() })
    is Map<*, *> -> JsonObject(
        this.map { (k, v) -> k.toString() to v.toJsonElement() }.toMap()
    )
    // 一些已知的带 kotlinx.serialization 序列化器的类型可以直接使用 serializer()
    is com.quasatra.app.morpheus.model.aggregate.DCComponentRaw ->
        json.encodeToJsonElement(
            com.quasatra.app.morpheus.model.aggregate.DCComponentRaw.serializer(),
            this
        )

    is com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw ->
        json.encodeToJsonElement(
            com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw.serializer(),
            this
        )

    is com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw ->
        json.encodeToJsonElement(
            com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw.serializer(),
            this
        )

    is com.quasatra.app.morpheus.model.valueobject.DCActionRaw ->
        json.encodeToJsonElement(
            com.quasatra.app.morpheus.model.valueobject.DCActionRaw.serializer(),
            this
        )

    else -> {
        // 如果不知道运行时类型，使用内建的 Any serializer。
        // 注意：内建的 Any serializer 只能处理 kotlinx.serialization
        // 原生支持的基础类型或已注册的多态类型；任意 JVM 对象可能无法被序列化。
        DCLogger.log(LogLevel.Error) { "AnySerializer not support type ${this::class}=$this}" }
        // The error above is logged even when this encoding then succeeds.
        try {
            json.encodeToJsonElement(json.serializersModule.serializer<Any>(), this as Any)
        } catch (e: Throwable) {
            // 无法序列化时返回 JsonNull
            DCLogger.log(LogLevel.Error) { "AnySerializer encodeToJsonElement catch ${e}" }
            // Any Throwable ends as JsonNull, which only the log tells apart from a null input.
            JsonNull

        }
    }
}
