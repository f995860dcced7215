/*
 * Builds the argument checks a JMESPath function declares, one per position. Each check looks at a
 * FunctionArgument, which is either a value or an expression, and asks the runtime Adapter for the
 * value's type. When the argument does not fit, it throws a JmesPathException with a uniform
 * message through typeError. Checks compose: arrayOf applies its element check to each item, and
 * listOf reuses one check for a variable run of trailing arguments.
 */
package com.quasatra.app.morpheus.jmespath.core.function

import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathException
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/**
 * What a function accepts at one argument position (or, for [listOf], at the rest of them).
 */
interface ArgumentConstraint {
    /**
     * The default range of 1 to 1 means one argument position; only listOf widens it.
     */
    val minArity: Int get() = 1
    val maxArity: Int get() = 1

    /** Throws [JmesPathException] when the argument does not fit. */
    fun <T> check(runtime: Adapter<T>, argument: FunctionArgument<T>, functionName: String)
}

object ArgumentConstraints {

    @JvmStatic
    fun anyValue(): ArgumentConstraint = object : ArgumentConstraint {
        override fun <T> check(runtime: Adapter<T>, argument: FunctionArgument<T>, functionName: String) {
            if (argument.isExpression()) typeError(functionName, "any value", "expression")
        }
    }

    @JvmStatic
    fun typeOf(vararg types: JmesPathType): ArgumentConstraint = object : ArgumentConstraint {
        override fun <T> check(runtime: Adapter<T>, argument: FunctionArgument<T>, functionName: String) {
            // An expression argument is rejected before its type is asked for.
            if (argument.isExpression()) typeError(functionName, types.joinToString(" or "), "expression")
            val actual = runtime.typeOf(argument.value())
            if (actual !in types) typeError(functionName, types.joinToString(" or "), actual.toString())
        }
    }

    @JvmStatic
    fun arrayOf(element: ArgumentConstraint): ArgumentConstraint = object : ArgumentConstraint {
        override fun <T> check(runtime: Adapter<T>, argument: FunctionArgument<T>, functionName: String) {
            if (argument.isExpression()) typeError(functionName, "array", "expression")
            val actual = runtime.typeOf(argument.value())
            if (actual != JmesPathType.ARRAY) typeError(functionName, "array", actual.toString())
            // Each item is wrapped as a value argument and checked in turn, so
            // arrayOf(typeOf(NUMBER)) on [1, "a"] fails on "a" and reports that item's type rather
            // than array.
            runtime.toList(argument.value()).forEach { element.check(runtime, FunctionArgument.of(it), functionName) }
        }
    }

    @JvmStatic
    fun expression(): ArgumentConstraint = object : ArgumentConstraint {
        override fun <T> check(runtime: Adapter<T>, argument: FunctionArgument<T>, functionName: String) {
            if (argument.isValue()) typeError(functionName, "expression", runtime.typeOf(argument.value()).toString())
        }
    }

    /** Between [min] and [max] arguments, each fitting [constraint]; it must come last. */
    @JvmStatic
    fun listOf(min: Int, max: Int, constraint: ArgumentConstraint): ArgumentConstraint = object : ArgumentConstraint {
        // The given min and max set how many trailing arguments this one check covers.
        override val minArity = min
        override val maxArity = max
        override fun <T> check(runtime: Adapter<T>, argument: FunctionArgument<T>, functionName: String) =
            constraint.check(runtime, argument, functionName)
    }

    /**
     * Returning Nothing lets each check stop at the first mismatch.
     */
    private fun typeError(functionName: String, expected: String, actual: String): Nothing =
        throw JmesPathException("Invalid argument type calling \"$functionName\": expected $expected but was $actual")
}
