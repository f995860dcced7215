/*
 * Returns the array element at a numeric index, or JSON null when the index is not a number or
 * falls outside the array.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

class ToFindIndexArrFunction : BaseFunction(
    ArgumentConstraints.arrayOf(ArgumentConstraints.anyValue()),
    ArgumentConstraints.anyValue()
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val data = runtime.toList(arguments[0].value())
        val index = runtime.toNumber(arguments[1].value())

        // toInt truncates, so 1.9 selects index 1. An index of -1, or one equal to data.size,
        // fails takeIf and gives null instead of throwing.
        return index?.toInt()?.takeIf { it >= 0 && it < data.size }
            ?.let { data[it] }
            ?: runtime.createNull()
    }
}
