/*
 * Merges two objects recursively, and the second object's values win. deepMerge copies every
 * property of the first object into a map. It then walks the second object's properties, recursing
 * where both sides hold nested objects and replacing the value otherwise, and builds the result
 * through the adapter.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * 深度合并函数
 */
class DeepMergeFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.OBJECT),
    ArgumentConstraints.typeOf(JmesPathType.OBJECT)
) {

    private fun <T> deepMerge(runtime: Adapter<T>, obj: T, source: T): T {
        val result = mutableMapOf<T, T>()

        // 将 obj 的所有属性放进 result 中
        val objPropertyNames = runtime.getPropertyNames(obj)
        for (key in objPropertyNames) {
            result[key] = runtime.getProperty(obj, key)
        }

        // 遍历 source 的属性并合并到 result 中
        val srcPropertyNames = runtime.getPropertyNames(source)
        for (key in srcPropertyNames) {
            val objValue = result[key]
            val srcValue = runtime.getProperty(source, key)
            // Recursion happens only when both values are kotlinx JsonObject instances, so
            // {a:{x:1,y:2}} merged with {a:{y:3}} gives {a:{x:1,y:3}}. Keys found only in the
            // first object are kept unchanged.
            result[key] = if (objValue is JsonObject && srcValue is JsonObject) {
                deepMerge(runtime, objValue as T, srcValue as T)
            } else if (srcValue is JsonArray) {
                // 数组直接使用 source 中的值
                srcValue

            } else {
                srcValue
            }
        }

        return runtime.createObject(result)
    }

    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        // A null for either argument makes the whole result a JMESPath null.
        val optObj = arguments[0].value() ?: return runtime.createNull()

        val optSource = arguments[1].value() ?: return runtime.createNull()

        return deepMerge(runtime, optObj, optSource)

    }
}
