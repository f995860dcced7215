/*
 * Decodes a processor unit by reading the object's "type" first. The name is normalized and
 * matched against five known kinds. Any other value is logged and decoded as UnknownProcessorUnit,
 * so it is not rejected at this step.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.HttpClientProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.UnknownProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.CookieHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.ExtensionParserProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.TimerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.UrlParserProcessorUnit
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Picks a processor unit's class from its "type" ("httpClient", "HTTP_CLIENT" and "HttpClient" are
 * the same type); a unit of another type decodes as UnknownProcessorUnit, which runs nothing.
 */
object ProcessorUnitSerializer : JsonContentPolymorphicSerializer<ProcessorUnit>(ProcessorUnit::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ProcessorUnit> {
        // Only a string "type" on a JSON object counts; a missing key, a number or a non-object
        // element gives null and falls to the else branch.
        val type = ((element as? JsonObject)?.get("type") as? JsonPrimitive)?.takeIf { it.isString }?.content
        // Non-alphanumerics are dropped and the rest lowercased, e.g. "URL_PARSER" becomes
        // "urlparser" and "Cookie-Handler" becomes "cookiehandler".
        return when (type?.filter { it.isLetterOrDigit() }?.lowercase()) {
            "httpclient" -> HttpClientProcessorUnit.serializer()
            "cookiehandler" -> CookieHandlerProcessorUnit.serializer()
            "timer" -> TimerProcessorUnit.serializer()
            "urlparser" -> UrlParserProcessorUnit.serializer()
            "extensionparser" -> ExtensionParserProcessorUnit.serializer()
            else -> {
                // Logs the raw, unnormalized type, or null when there is none.
                DCLogger.log(LogLevel.Warn) { "[KERNEL] unknown processor unit type: $type" }
                UnknownProcessorUnit.serializer()
            }
        }
    }
}
