/*
 * Parses a module-type string by scanning the constants with a case-insensitive match, returning
 * UNDEFINED otherwise.
 */
package com.torlanix.base.enumator

import kotlin.jvm.JvmStatic

enum class CmsModuleType(val value: String) {
    INLINE("Inline"),
    UNDEFINED("");

    companion object {
        @JvmStatic
        fun from(value: String?): CmsModuleType {
            return CmsModuleType.values().firstOrNull {
                // Null input never matches, so from(null) gives UNDEFINED.
                it.value.equals(value, true)
            } ?: UNDEFINED
        }
    }
}
