/*
 * Computes the greatest common divisor of two numbers with Euclid's algorithm and returns it as a
 * Long number, after requiring both operands to pass MathUtils.isPositiveInteger.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.jmespath.extension.math.MathUtils
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

class GcdFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.typeOf(JmesPathType.NUMBER)
) {

    /**
     * Recurses on (b, a % b) until b reaches zero: gcd(12, 18) → gcd(18, 12) → gcd(12, 6) → gcd(6,
     * 0) → 6.
     */
    private fun gcd(a: Long, b: Long): Long =
        if (b != 0L) gcd(b, a % b) else a

    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        require(arguments.size == 2) { "GcdFunction must have 2 arguments" }

        val a = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()

        val b = runtime.toNumber(arguments[1].value()) ?: return runtime.createNull()

        // An operand that fails MathUtils.isPositiveInteger throws here instead of returning null.
        // Only null conversions give a null result.
        if (!MathUtils.isPositiveInteger(a) || !MathUtils.isPositiveInteger(b)) {
            throw IllegalArgumentException("GcdFunction only accepts positive integers")
        }

        val result = gcd(a.toLong(), b.toLong())

        return runtime.createNumber(result)
    }
}
