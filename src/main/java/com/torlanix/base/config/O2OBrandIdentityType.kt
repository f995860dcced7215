/*
 * Yields FAMILY when the text, lowercased with the device's default locale, equals "family"; null
 * or any other text yields NONE.
 */
package com.torlanix.base.config

import java.util.Locale

enum class O2OBrandIdentityType {
    NONE,
    FAMILY;

    companion object {
        fun from(type: String?): O2OBrandIdentityType {
            return when (type?.lowercase(Locale.getDefault())) {
                "family" -> FAMILY
                else -> NONE
            }
        }
    }
}
