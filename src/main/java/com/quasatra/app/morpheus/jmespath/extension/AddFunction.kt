/*
 * Adds two JMESPath numbers through the runtime adapter by widening both to Double, then hands
 * back a Long when the sum is whole.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/**
 * 加法函数
 */
class AddFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.typeOf(JmesPathType.NUMBER)
) {

    private fun add(a: Number, b: Number): Number {
        val result = a.toDouble() + b.toDouble()
        // Whole sums inside the Long range become Long and others stay Double, so 2 + 3 gives 5
        // and 1.5 + 1 gives 2.5. Infinite or NaN sums leave % 1 as NaN and stay Double.
        return if (result % 1 == 0.0 && result >= Long.MIN_VALUE && result < Long.MAX_VALUE) result.toLong() else result
    }

    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        require(arguments.size == 2) { "AddFunction must have 2 arguments" }

        // A null from toNumber ends the call with a JMESPath null rather than an exception.
        val a = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()

        val b = runtime.toNumber(arguments[1].value()) ?: return runtime.createNull()


        return runtime.createNumber(add(a, b))
    }
}
