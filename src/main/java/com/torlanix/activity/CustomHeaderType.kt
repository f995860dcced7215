/*
 * Turns a header type string into an enum constant, ignoring case and falling back to None for any
 * unknown value.
 */
package com.torlanix.activity

enum class CustomHeaderType(val value: String) {
    PxRetailStore("PxRetailStore"),
    None("None");

    companion object {
        fun from(type: String): CustomHeaderType {
            return values().firstOrNull { it.value.equals(type, ignoreCase = true) } ?: None
        }
    }
}
