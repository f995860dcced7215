/*
 * Multiplies two JMESPath numbers as Doubles through the runtime adapter and returns whole
 * products as Long.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/**
 * 乘法函数
 */
class MultiplyFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.typeOf(JmesPathType.NUMBER)
) {

    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        // Throws IllegalArgumentException when the argument list does not hold exactly two
        // entries.
        require(arguments.size == 2) { "MultiplyFunction must have 2 arguments" }

        // A null from toNumber for either argument returns a JMESPath null instead of throwing.
        val a = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()

        val b = runtime.toNumber(arguments[1].value()) ?: return runtime.createNull()


        // Infinite or NaN products leave % 1 as NaN, so they come back as Double.
        val result = a.toDouble() * b.toDouble()

        // Whole products within Long range come back as Long and others as Double, so 2 * 3 gives 6 and 1.5
        // * 3 gives 4.5.
        return runtime.createNumber(if (result % 1 == 0.0 && result >= Long.MIN_VALUE && result < Long.MAX_VALUE) result.toLong() else result)
    }

}
