/*
 * Computes the least common multiple of two numbers as their product divided by their greatest
 * common divisor, after requiring both to pass MathUtils.isPositiveInteger. It returns the result
 * as a Long number.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.jmespath.extension.math.MathUtils
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

class LcmFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.typeOf(JmesPathType.NUMBER)
) {
    /**
     * Uses the same Euclid recursion as GcdFunction: gcd(4, 6) → gcd(6, 4) → gcd(4, 2) → gcd(2, 0)
     * → 2.
     */
    private fun gcd(a: Long, b: Long): Long {
        return if (b != 0L) gcd(b, a % b) else a
    }

    private fun lcm(a: Long, b: Long): Long {
        // For 4 and 6, the product 24 is divided by the gcd 2, giving 12.
        return a * b / gcd(a, b)
    }

    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        require(arguments.size == 2) { "LcmFunction must have 2 arguments" }

        val a = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()

        val b = runtime.toNumber(arguments[1].value()) ?: return runtime.createNull()

        if (!MathUtils.isPositiveInteger(a) || !MathUtils.isPositiveInteger(b)) {
            throw IllegalArgumentException("LcmFunction only accepts positive integers")
        }

        val result = lcm(a.toLong(), b.toLong())

        return runtime.createNumber(result)
    }
}
