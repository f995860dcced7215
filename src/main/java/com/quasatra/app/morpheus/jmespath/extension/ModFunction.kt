/*
 * Takes the remainder of the first JMESPath number divided by the second with Double %. It rejects
 * a zero divisor and returns whole remainders as Long.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/**
 * 取模函数
 */
class ModFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.typeOf(JmesPathType.NUMBER)
) {

    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        require(arguments.size == 2) { "ModFunction must have 2 arguments" }

        val a = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()

        val b = runtime.toNumber(arguments[1].value()) ?: return runtime.createNull()

        // A zero divisor of any numeric type throws IllegalArgumentException.
        require(b.toDouble() != 0.0) { "Divisor cannot be 0" }

        // Kotlin's % takes the remainder's sign from the dividend, so -7 % 3 gives -1 and 7.5 % 2
        // gives 1.5.
        val result = a.toDouble() % b.toDouble()

        return runtime.createNumber(if (result % 1 == 0.0 && result >= Long.MIN_VALUE && result < Long.MAX_VALUE) result.toLong() else result)
    }
}
