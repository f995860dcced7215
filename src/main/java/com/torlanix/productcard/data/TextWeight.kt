/*
 * Turns a case-sensitive weight string into an enum, returning Unknown for any other value.
 */
package com.torlanix.productcard.data

enum class TextWeight {
    Normal, Bold, Unknown;

    companion object {
        fun fromString(value: String): TextWeight = when (value) {
            "Normal" -> Normal
            "Bold" -> Bold
            else -> Unknown
        }
    }
}
