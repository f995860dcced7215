/*
 * Divides the first JMESPath number by the second in Double arithmetic, rejects a zero divisor and
 * returns whole quotients as Long.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/**
 * 除法函数
 */
class DivideFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.typeOf(JmesPathType.NUMBER)
) {

    private fun divide(a: Number, b: Number): Number {
        val result = a.toDouble() / b.toDouble()
        // Whole quotients inside the Long range become Long and others stay Double, so 6 / 3 gives
        // 2 and 7 / 2 gives 3.5.
        return if (result % 1 == 0.0 && result >= Long.MIN_VALUE && result < Long.MAX_VALUE) result.toLong() else result
    }

    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        require(arguments.size == 2) { "DivideFunction must have 2 arguments" }

        // A null from toNumber for either operand returns a JMESPath null before the divisor check
        // runs.
        val a = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()

        val b = runtime.toNumber(arguments[1].value()) ?: return runtime.createNull()

        // Compares the divisor's Double value against 0.0, so a zero of any numeric type matches; the check
        // throws IllegalArgumentException when it matches.
        require(b.toDouble() != 0.0) { "Divisor cannot be 0" }

        return runtime.createNumber(divide(a, b))
    }
}
