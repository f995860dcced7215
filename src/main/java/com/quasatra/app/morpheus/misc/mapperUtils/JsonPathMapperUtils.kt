/*
 * Applies mapper rules to a string from the last rule to the first and returns the final query as
 * a JsonElement.
 */
package com.quasatra.app.morpheus.misc.mapperUtils

import com.quasatra.app.morpheus.JsonPathMapper
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

internal fun mapping(target: String, rules: List<String>, mapper: JsonPathMapper): JsonElement{

    var result:JsonElement = JsonNull

    // Earlier steps query as strings and only the first rule yields a JsonElement; empty rules
    // give JsonNull.
    when{
        rules.size == 1-> {
            result =  mapper.queryToJsonElement(target,rules.first())
        }
        rules.size > 1 -> {
            val newRuleList = rules.toMutableList()
            val lastRule = newRuleList.removeLast()
            val newTarget =  mapper.queryToString(target, lastRule)
            result = mapping(newTarget,newRuleList,mapper)
        }
    }
    return result


}
