/*
 * Holds exactly one kind of argument, a value or an expression, fixed by which factory built it.
 * Asking for the other kind throws `IllegalStateException`.
 */
package com.quasatra.app.morpheus.nativejmespath.core.function

import com.quasatra.app.morpheus.nativejmespath.core.Expression

/**
 * One argument of a function call: either a value or, for `&expr`, an expression.
 */
class FunctionArgument<T> private constructor(private val value: T?, private val expression: Expression<T>?) {

    fun value(): T = value ?: throw IllegalStateException("Argument is an expression, not a value")

    fun expression(): Expression<T> = expression ?: throw IllegalStateException("Argument is a value, not an expression")

    fun isExpression(): Boolean = expression != null

    /**
     * Judged only by the missing expression, so an argument built from a null value still counts
     * as a value.
     */
    fun isValue(): Boolean = expression == null

    companion object {
        @JvmStatic
        fun <T> of(value: T): FunctionArgument<T> = FunctionArgument(value, null)

        @JvmStatic
        fun <T> of(expression: Expression<T>): FunctionArgument<T> = FunctionArgument(null, expression)
    }
}
