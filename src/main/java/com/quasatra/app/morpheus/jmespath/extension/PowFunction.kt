/*
 * Raises the first JMESPath number to the power of the second with Double.pow and returns whole
 * results as Long.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument
import kotlin.math.pow

/**
 * 幂函数
 */
class PowFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.typeOf(JmesPathType.NUMBER)
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        require(arguments.size == 2) { "PowFunction must have 2 arguments" }

        // A null from toNumber for either argument returns a JMESPath null.
        val a = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()

        val b = runtime.toNumber(arguments[1].value()) ?: return runtime.createNull()

        // Fractional results stay Double, so 2 to the -1 gives 0.5, while 4 to the 0.5 gives 2.0
        // and then 2. A negative base with a fractional exponent yields NaN, which stays Double.
        val result = a.toDouble().pow(b.toDouble())

        // Whole results within the Long range come back as Long, so 2 to the 10 gives 1024 rather than 1024.0.
        return runtime.createNumber(if (result % 1 == 0.0 && result >= Long.MIN_VALUE.toDouble() && result < Long.MAX_VALUE.toDouble()) result.toLong() else result)
    }
}
