package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.jmespath.parser.ChainedJmesPathParser
import com.quasatra.app.morpheus.jmespath.parser.JmesPathParser
import com.quasatra.app.morpheus.jmespath.parser.NativeJmesPathParser
import com.quasatra.app.morpheus.misc.mapperUtils.mapping
import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import com.quasatra.app.morpheus.misc.serializetion.json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Maps data with the page's JMESPath rules (a machine's option mapping, an element's data
 * mapping) through the engine's parser chain.
 */
class JsonPathMapper(
    private val parser: JmesPathParser<JsonElement> = ChainedJmesPathParser(listOf(NativeJmesPathParser())),
) {
    fun queryToJsonElement(target: String, rule: String): JsonElement =
        parser.syncEvaluate(json.parseToJsonElement(target), rule)

    /** The rule's result as JSON text, so a further rule can read it. */
    fun queryToString(target: String, rule: String): String = queryToJsonElement(target, rule).json()

    /** The rule's result as plain values (maps, lists, strings, numbers); empty unless it is an object. */
    @Suppress("UNCHECKED_CAST")
    fun queryToMap(target: String, rule: String): Map<String, Any?> =
        (queryToJsonElement(target, rule) as? JsonObject)?.let { json.decodeFromJsonElement(AnySerializer, it) as? Map<String, Any?> }
            ?: emptyMap()

    /** The rules applied to [from] one after another, last listed first; no rules give JsonNull. */
    fun queriesToJsonElement(from: JsonElement, to: List<String>): JsonElement = mapping(from.json(), to, this)
}
