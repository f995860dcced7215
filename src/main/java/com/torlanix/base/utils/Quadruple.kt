/*
 * Holds four values of possibly different types; toString prints them as a parenthesized tuple.
 */
package com.torlanix.base.utils

/**
 * Type for 4 values
 */
data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
