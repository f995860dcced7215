/*
 * Defines the events a component machine accepts: three that edit a config value at a path, two
 * that ask for extension parsing, and Retry. Each data class fixes its type string and copies its
 * fields into a payload map under the same names.
 */
package com.quasatra.app.morpheus.model

/**
 * Events of a component machine; the config events name the component they are meant for, and
 * each type string equals its ComponentEventType constant name.
 */
sealed class ComponentEvent : DCEvent() {
    data class EditConfig(
        val componentId: String,
        val path: String,
        val value: Any
    ) : ComponentEvent() {
        override val type: String = "EDIT_CONFIG"
        /**
         * Built once at construction; since the fields are vals, it stays equal to them.
         */
        override val payload = mapOf(
            "componentId" to componentId,
            "path" to path,
            "value" to value
        )
    }

    data class InsertConfig(
        val componentId: String,
        val path: String,
        val value: Any,
        val at: Int
    ) : ComponentEvent() {
        override val type: String = "INSERT_CONFIG"
        /**
         * Only this event carries "at", as an Int.
         */
        override val payload = mapOf(
            "componentId" to componentId,
            "path" to path,
            "value" to value,
            "at" to at
        )
    }

    data class DeleteConfig(
        val componentId: String,
        val path: String
    ) : ComponentEvent() {
        /**
         * Deletion names no value, so its payload has just two keys.
         */
        override val type: String = "DELETE_CONFIG"
        override val payload = mapOf(
            "componentId" to componentId,
            "path" to path
        )
    }

    data class ParseExtensionConfig(
        val componentId: String,
        val path: String,
        val value: Any
    ) : ComponentEvent() {
        /**
         * The type string is PARSE_EXTENSION, not the class name, so it matches
         * ComponentEventType.PARSE_EXTENSION.
         */
        override val type: String = "PARSE_EXTENSION"
        override val payload = mapOf(
            "componentId" to componentId,
            "path" to path,
            "value" to value
        )
    }

    data class ParseExtensionProcessorConfig(
        val componentId: String,
        val path: String,
        val value: Any
    ) : ComponentEvent() {
        override val type: String = "PARSE_EXTENSION_WITH_PROCESSOR"
        override val payload = mapOf(
            "componentId" to componentId,
            "path" to path,
            "value" to value
        )
    }

    object Retry : ComponentEvent() {
        override val type: String = "RETRY"
        override val payload: Map<String, Any?>
            get() = emptyMap()
    }
}
