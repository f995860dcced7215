/*
 * Subtracts the second JMESPath number from the first as Doubles and returns whole differences as
 * Long.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

class SubtractFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.typeOf(JmesPathType.NUMBER)
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        require(arguments.size == 2) { "SubtractFunction must have 2 arguments" }

        // A null conversion for either operand gives a JMESPath null.
        val a = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()

        val b = runtime.toNumber(arguments[1].value()) ?: return runtime.createNull()

        val result = a.toDouble() - b.toDouble()

        // 5 - 2 gives 3 as a Long, while 5 - 2.5 gives 2.5 as a Double. Results at or above
        // Long.MAX_VALUE stay Double.
        return runtime.createNumber(if (result % 1 == 0.0 && result >= Long.MIN_VALUE && result < Long.MAX_VALUE) result.toLong() else result)

    }
}
