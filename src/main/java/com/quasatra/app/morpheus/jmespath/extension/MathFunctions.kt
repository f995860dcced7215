/*
 * Numeric functions for the JMESPath runtime. Each one reads its numbers through Adapter.toNumber
 * and returns null when a number cannot be read. Several pass a Double result through
 * MathUtils.wholeOrDouble before createNumber. No state is shared, and each call depends only on
 * its arguments.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.jmespath.extension.math.MathUtils
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/** sqrt(n): square root; a negative number gives null. */
class SqrtFunction : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.NUMBER)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val n = runtime.toNumber(arguments[0].value())?.toDouble() ?: return runtime.createNull()
        // Returns null rather than passing a negative number on, since Math.sqrt(-1.0) is NaN.
        if (n < 0) return runtime.createNull()
        return runtime.createNumber(MathUtils.wholeOrDouble(Math.sqrt(n)))
    }
}

/** round(n) to a whole number, or round(n, digits) to that many decimals; halves round up. */
class RoundFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.listOf(0, 1, ArgumentConstraints.typeOf(JmesPathType.NUMBER))
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val n = runtime.toNumber(arguments[0].value())?.toDouble() ?: return runtime.createNull()
        // The digits count defaults to 0, and toInt truncates a fraction, so 1.7 digits counts as
        // 1. A negative count rounds left of the point, e.g. round(1234, -2) gives 1200.
        val digits = arguments.getOrNull(1)?.let { runtime.toNumber(it.value())?.toInt() } ?: 0
        // BigDecimal.valueOf works from the decimal text of the double, so 2.675 rounded to 2
        // digits gives 2.68 rather than the 2.67 that binary arithmetic yields. HALF_UP rounds
        // halves away from zero, so -2.5 gives -3.
        val rounded = java.math.BigDecimal.valueOf(n).setScale(digits, java.math.RoundingMode.HALF_UP).toDouble()
        return runtime.createNumber(MathUtils.wholeOrDouble(rounded))
    }
}

/** is_prime(n): true for a whole number above 1 with no divisor but 1 and itself. */
class IsPrimeFunction : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.NUMBER)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val n = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()
        // Excludes any value that isPositiveInteger rejects, and also 0 and 1, before the loop
        // runs.
        if (!MathUtils.isPositiveInteger(n) || n.toLong() < 2) return runtime.createBoolean(false)
        val v = n.toLong()
        var d = 2L
        // Trial division stops once d*d passes v. For 29, d runs from 2 to 5 and finds no divisor,
        // so the result is true. For 21, d = 3 divides it, so the result is false.
        while (d * d <= v) {
            if (v % d == 0L) return runtime.createBoolean(false)
            d++
        }
        return runtime.createBoolean(true)
    }
}

/** sign(n): -1, 0 or 1. */
class SignFunction : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.NUMBER)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val n = runtime.toNumber(arguments[0].value())?.toDouble() ?: return runtime.createNull()
        // signum gives -1.0, 0.0 or 1.0, and toLong turns these into whole numbers. Both 0.0 and
        // -0.0 give 0.
        return runtime.createNumber(Math.signum(n).toLong())
    }
}

/** clamp(n, min, max): n held within min..max. */
class ClampFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.typeOf(JmesPathType.NUMBER)
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val n = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()
        val min = runtime.toNumber(arguments[1].value()) ?: return runtime.createNull()
        val max = runtime.toNumber(arguments[2].value()) ?: return runtime.createNull()
        // The comparison is done on doubles, but the original Number is returned, so a whole input
        // stays whole. The lower bound is tested first, so with min above max, clamp(5, 10, 0)
        // gives 10.
        val result = when {
            n.toDouble() < min.toDouble() -> min
            n.toDouble() > max.toDouble() -> max
            else -> n
        }
        return runtime.createNumber(result)
    }
}

/** is_even(n): true for an even whole number. */
class IsEvenFunction : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.NUMBER)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val n = runtime.toNumber(arguments[0].value())?.toDouble() ?: return runtime.createNull()
        // n % 1 == 0.0 tests for a whole number, e.g. 4.0 gives true and 4.5 gives false.
        return runtime.createBoolean(n % 1 == 0.0 && n % 2 == 0.0)
    }
}

/** is_odd(n): true for an odd whole number (negative ones too). */
class IsOddFunction : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.NUMBER)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val n = runtime.toNumber(arguments[0].value())?.toDouble() ?: return runtime.createNull()
        // Kotlin's % keeps the sign of the dividend (-3 % 2 is -1.0), so abs lets negative odd
        // numbers count.
        return runtime.createBoolean(n % 1 == 0.0 && Math.abs(n % 2) == 1.0)
    }
}

/** abs_diff(a, b): the distance between a and b. */
class AbsDiffFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.typeOf(JmesPathType.NUMBER)
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val a = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()
        val b = runtime.toNumber(arguments[1].value()) ?: return runtime.createNull()
        // The subtraction is done in Double whatever the input number types are.
        return runtime.createNumber(MathUtils.wholeOrDouble(Math.abs(a.toDouble() - b.toDouble())))
    }
}
