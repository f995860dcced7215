package com.quasatra.app.morpheus.machine.processorunit.extensionParser

import com.quasatra.app.morpheus.model.DCEvent
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Events of the extension parser machine. */
sealed class ExtensionParserEvent : DCEvent() {

    /** Parse the config's extensions; [dp] is the bound bus event's payload, which the option mapping reads as `$dp`. */
    data class ParseExtension(val dp: JsonElement) : ExtensionParserEvent() {
        override val type: String
            get() = ExtensionParserEventType.PARSE_EXTENSION.name
        override val payload: Map<String, Any>
            get() = dp as? JsonObject ?: emptyMap()
    }
}

enum class ExtensionParserEventType {
    PARSE_EXTENSION;

    companion object {
        /** Case-insensitive match on the constant name; null for unknown or null names. */
        fun from(event: String?): ExtensionParserEventType? =
            entries.firstOrNull { it.name.equals(event, ignoreCase = true) }
    }
}
