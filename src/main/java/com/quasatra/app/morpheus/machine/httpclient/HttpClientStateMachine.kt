/*
 * Applies mapper rules to a string one after another, starting with the last rule, so each result
 * feeds the next query.
 */
package com.quasatra.app.morpheus.machine.httpclient

import com.quasatra.app.morpheus.JsonPathMapper

internal fun optionMapping(target:String, rules:List<String>,mapper:JsonPathMapper):String{

    var result = target

    // For rules [a, b], target is queried with b and that result with a; with no rules, target
    // comes back unchanged.
    when{
        rules.size == 1-> {
            result =  mapper.queryToString(target,rules.first())
        }
        rules.size > 1 -> {
            val newRuleList = rules.toMutableList()
            val lastRule = newRuleList.removeLast()
            val newTarget =  mapper.queryToString(target, lastRule)
            result = optionMapping(newTarget,newRuleList,mapper)
        }
    }
    return result


}
