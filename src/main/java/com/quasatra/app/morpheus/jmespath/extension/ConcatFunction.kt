/*
 * Joins every string of one array argument into a single string with no separator, using the
 * adapter's list and string conversions.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/**
 * 字符串连接函数
 */
class ConcatFunction : BaseFunction(
    ArgumentConstraints.arrayOf(ArgumentConstraints.typeOf(JmesPathType.STRING))
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val elements = runtime.toList(arguments[0].value())
        // Elements that toString turns into null add nothing, so ["a", "b"] gives "ab", and an
        // empty array gives a zero-length string.
        val result = elements.map { element -> runtime.toString(element) ?: "" }.joinToString(separator = "")
        return runtime.createString(result)
    }
}
