package com.quasatra.app.morpheus.machine.processorunit.extensionParser

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Structural equality that recurses through maps, lists, pairs and triples, so nested containers
 * of different concrete types compare by content.
 */
internal fun deepEquals(a: Any?, b: Any?): Boolean {
    // Identical references, including both null, are equal without further checks.
    if (a === b) return true
    if (a == null || b == null) return false

    return when {
        a is Map<*, *> && b is Map<*, *> -> {
            // Key sets must match exactly, so a key holding null on one side and absent on the
            // other counts as unequal.
            if (a.keys != b.keys) return false
            a.keys.all { key -> deepEquals(a[key], b[key]) }
        }
        a is List<*> && b is List<*> -> {
            // Lists compare in order: [1, 2] and [2, 1] are unequal.
            if (a.size != b.size) return false
            a.indices.all { i -> deepEquals(a[i], b[i]) }
        }
        a is Set<*> && b is Set<*> -> {
            // Note: Set equality is order-insensitive by default
            a == b
        }
        a is Pair<*, *> && b is Pair<*, *> -> {
            deepEquals(a.first, b.first) && deepEquals(a.second, b.second)
        }
        a is Triple<*, *, *> && b is Triple<*, *, *> -> {
            deepEquals(a.first, b.first) && deepEquals(a.second, b.second) && deepEquals(a.third, b.third)
        }
        else -> a == b
    }
}

const val EDIT_ALL_CONFIG = "EditAllConfig"

internal suspend fun publishAddComponent(eventEmitter: IEventEmitter, channelName: String, path: String, data: JsonElement) {
    DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine publishAddComponent" }
    
    eventEmitter.publish(channelName, EventPayload(
        "ADD_COMPONENT",
        JsonObject(
            mapOf(
                "path" to JsonPrimitive(path),
                "value" to data
            )
        )
    ))
}

/**
 * Publishes PARSE_EXTENSION on the channel with path, value and componentId.
 */
internal suspend fun publishExtensionConfig(eventEmitter: IEventEmitter, channelName: String, path: String, value: JsonElement, componentId: String) {
    DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine pub publishExtensionConfig" }
    
    eventEmitter.publish(channelName, EventPayload(
        "PARSE_EXTENSION",
        JsonObject(
            mapOf(
                "path" to JsonPrimitive(path),
                "value" to value,
                "componentId" to JsonPrimitive(componentId)
            )
        )
    ))
}

/**
 * Same payload as publishExtensionConfig, but under PARSE_EXTENSION_WITH_PROCESSOR.
 */
internal suspend fun publishExtensionProcessorEvent(eventEmitter: IEventEmitter, channelName: String, path: String, value: JsonElement, componentId: String) {
    DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine pub publishExtensionProcessorEvent" }
    
    eventEmitter.publish(channelName, EventPayload(
        "PARSE_EXTENSION_WITH_PROCESSOR",
        JsonObject(
            mapOf(
                "path" to JsonPrimitive(path),
                "value" to value,
                "componentId" to JsonPrimitive(componentId)
            )
        )
    ))
}
