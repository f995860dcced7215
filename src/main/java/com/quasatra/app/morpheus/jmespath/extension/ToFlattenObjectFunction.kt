/*
 * Flattens a JSON object to one level and can then keep only chosen keys. flattenHelper walks the
 * object recursively and lifts every non-object value to the top level under its own key,
 * lowercased. callFunction returns that whole flat object when the key array is empty. Otherwise
 * it returns a new object that holds only the listed keys that are present.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

class ToFlattenObjectFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.OBJECT),
    ArgumentConstraints.arrayOf(ArgumentConstraints.anyValue())
) {

    /**
     * Nested keys get no prefix. Entries are written in property order, and a later key overwrites
     * an earlier one with the same lowercase name: {"A":{"B":1},"b":2} gives {"b":2}.
     */
    private fun <T> flattenHelper(runtime: Adapter<T>, current: T?): T {
        var result: T = runtime.createObject(mutableMapOf())

        // A value that is not an object, null included, gives JSON null. Nested calls are made
        // only on object values.
        if(runtime.typeOf(current) != JmesPathType.OBJECT) return runtime.createNull()

        runtime.getPropertyNames(current).forEach { key ->
            val data = runtime.getProperty(current!!, key)
            when (runtime.typeOf(data)) {
                JmesPathType.OBJECT -> {
                    flattenHelper(runtime, data).run {
                        val flatten = this
                        runtime.getPropertyNames(flatten).forEach { deepKey ->
                            runtime.putElementToJsonObject(result, runtime.toString(deepKey)?.lowercase() ?: "", runtime.getProperty(flatten, deepKey)).run {
                                result = this
                            }
                        }
                    }
                }

                else -> {
                    runtime.putElementToJsonObject(result, runtime.toString(key)?.lowercase() ?: "", data).run {
                        result = this
                    }
                }
            }
        }
        return result
    }

    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val data = arguments[0].value() ?: return runtime.createNull()
        val keys = runtime.toList(arguments[1].value())

        return when {
            else -> flattenHelper(runtime, data).run {
                val originData = this
                // The listed keys are used exactly as given against the lowercased names, so
                // "Name" finds nothing while "name" does. Keys that are missing come back as JSON
                // null and are filtered out.
                when {
                    keys.isEmpty() -> originData
                    else -> runtime.createObject(keys.associateWith { runtime.getProperty(originData, it) }.filter { (_, value) -> value != runtime.createNull() })
                }
            }
        }
    }
}
