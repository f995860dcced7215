package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.misc.serializetion.json
import kotlinx.serialization.json.JsonPrimitive

/**
 * The script that evaluates one rule in a script host where the JMESPath extension script is
 * loaded (it defines the global `jmespath`): the input JSON text is embedded as a literal, the rule
 * as a string, and the result comes back as JSON text. An empty input is searched as null.
 */
fun generateJmesPathScript(jsonString: String, expression: String?): String {
    val input = jsonString.ifEmpty { "null" }
    val rule = json.encodeToString(JsonPrimitive.serializer(), JsonPrimitive(expression ?: ""))
    return "JSON.stringify(jmespath.search($input, $rule) ?? null)"
}
