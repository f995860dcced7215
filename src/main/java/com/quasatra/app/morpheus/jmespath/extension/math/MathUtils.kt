package com.quasatra.app.morpheus.jmespath.extension.math

object MathUtils {
    /** True for a whole number above zero, whatever Number type holds it (6 and 6.0 alike). */
    fun isPositiveInteger(n: Number): Boolean {
        val d = n.toDouble()
        return d > 0 && d % 1 == 0.0
    }

    /** Whole results as Long, others as Double, as the arithmetic functions return them. */
    fun wholeOrDouble(d: Double): Number = if (d % 1 == 0.0 && !d.isInfinite() && !d.isNaN() && d >= Long.MIN_VALUE && d < Long.MAX_VALUE) d.toLong() else d
}
