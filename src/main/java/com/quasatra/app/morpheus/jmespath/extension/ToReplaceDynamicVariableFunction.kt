/*
 * Fills {{path}} placeholders in the string properties of the first object with values looked up
 * in the second object, and returns a new object with the same property names and string values.
 * callFunction does the regex replacement for each property, and getMatchedKeyValue walks one
 * dotted path through objects and arrays. A missing value for either argument gives the null
 * value.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

class ToReplaceDynamicVariableFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.OBJECT),
    ArgumentConstraints.typeOf(JmesPathType.OBJECT),
) {

    override fun <T : Any?> callFunction(
        runtime: Adapter<T>,
        arguments: List<FunctionArgument<T>>
    ): T? {
        val currentObject = arguments[0].value() ?: return runtime.createNull()
        val dynamicVariablesObject = arguments[1].value() ?: return runtime.createNull()

        // Replaces every {{path}} in the string properties with the value found at that path;
        // a placeholder whose path resolves to null is left unchanged.
        val pattern = """\{\{(.*?)\}\}""".toRegex()
        // A property that runtime.toString turns into null gets a null entry instead of a replaced
        // string.
        val entries = runtime.getPropertyNames(currentObject).associateWith {
            pattern.replace(
                runtime.toString(
                    runtime.getProperty(currentObject, it)
                ) ?: return@associateWith null,
            ) { matchResult ->
                val key = matchResult.groupValues[1].trim()
                val matchedKeyValue = getMatchedKeyValue(dynamicVariablesObject, key, runtime)
                // The result is compared with the adapter's null value, so a path that leads
                // nowhere keeps its text: "{{missing}}" stays "{{missing}}".
                if (matchedKeyValue == runtime.createNull()) {
                    matchResult.value
                } else {
                    runtime.toString(matchedKeyValue) ?: ""
                }
            }
        }.mapValues { (_, value) ->
            runtime.createString(value)
        }

        return runtime.createObject(entries)
    }

    /**
     * For example, "a.b[1]" on {"a":{"b":[x,y]}} reads a, then b, then index 1, and returns y.
     */
    private fun <T> getMatchedKeyValue(obj: T, key: String, runtime: Adapter<T>): T? {
        var current: T = obj
        // "a.b[0]" becomes the keys "a", "b" and "0"
        val keys = mutableListOf<String>().apply {
            key.split(".").forEach {
                // Only one trailing index of the form name[digits] is split off; "a[0][1]" stays a
                // single key.
                val match = "^(\\w+)\\[(\\d+)]$".toRegex().find(it)
                if (match != null) {
                    addAll(listOf(match.groupValues[1], match.groupValues[2]))
                } else {
                    add(it)
                }
            }
        }
        keys.forEach {
            when {
                runtime.typeOf(current) == JmesPathType.OBJECT -> current = runtime.getProperty(current, it)
                runtime.typeOf(current) == JmesPathType.ARRAY -> runtime.toList(current).let { list ->
                    val index = it.toInt()
                    // An index outside the list gives the null value, as does any key applied to a
                    // value that is neither an object nor an array.
                    current = if (index < list.size && index >= 0) list[index] else runtime.createNull()
                }
                else -> current = runtime.createNull()
            }
        }
        return current
    }

}
