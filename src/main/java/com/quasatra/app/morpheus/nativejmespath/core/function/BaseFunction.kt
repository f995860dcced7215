/*
 * Base class for functions that expressions can call. `call` checks the argument count, then
 * checks each argument against its constraint, then hands off to the subclass's `callFunction`. A
 * null result from `callFunction` becomes the runtime's null value. The name is fixed at
 * construction: either it is given, or it is derived from the class.
 */
package com.quasatra.app.morpheus.nativejmespath.core.function

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraint
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathException

/**
 * A function that expressions can call. Without an explicit name, the name comes from the class:
 * `ToSpecialPriceFunction` is called as `to_special_price`.
 */
abstract class BaseFunction private constructor(
    name: String?,
    private val constraints: List<ArgumentConstraint>,
) {
    constructor(vararg constraints: ArgumentConstraint) : this(null, constraints.toList())

    constructor(name: String, vararg constraints: ArgumentConstraint) : this(name as String?, constraints.toList())

    /**
     * The derivation runs only when no name is given. It strips a trailing "Function", puts an
     * underscore before each capital that follows a non-underscore, then lowercases:
     * ToSpecialPriceFunction → ToSpecialPrice → To_Special_Price → to_special_price. A class with
     * no simple name gets an empty name.
     */
    private val functionName: String = name ?: (this::class.simpleName ?: "")
        .removeSuffix("Function")
        .replace(Regex("([^_])([A-Z])"), "$1_$2")
        .lowercase()

    fun name(): String = functionName

    /** Checks the arguments against the constraints, then calls [callFunction]. */
    fun <T> call(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T {
        val min = constraints.sumOf { it.minArity }
        // Both bounds are sums over the constraints, and any unbounded constraint makes the
        // maximum unbounded. For example, constraints allowing 1..1 and 1..MAX_VALUE accept 2 or
        // more arguments.
        val max = if (constraints.any { it.maxArity == Int.MAX_VALUE }) Int.MAX_VALUE else constraints.sumOf { it.maxArity }
        if (arguments.size < min || arguments.size > max) {
            throw JmesPathException(
                "Invalid arity calling \"$functionName\": expected ${if (min == max) "$min" else "$min to $max"} but was ${arguments.size}"
            )
        }
        arguments.forEachIndexed { i, argument ->
            val constraint = if (i < constraints.size) constraints[i] else constraints.last()
            constraint.check(runtime, argument, functionName)
        }
        return callFunction(runtime, arguments) ?: runtime.createNull()
    }

    abstract fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T?
}
