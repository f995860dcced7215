/*
 * Finds the calculation type whose name matches the given string, ignoring case, or returns null
 * when nothing matches.
 */
package com.torlanix.module.shoppingcart.promotion

enum class CalculateTypeDefEnum {
    Compatible,
    Incompatible;

    companion object {
        fun from(value: String?): CalculateTypeDefEnum? {
            return values().find { it.name.equals(value, ignoreCase = true) }
        }
    }
}
