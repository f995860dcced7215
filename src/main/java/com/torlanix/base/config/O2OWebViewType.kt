/*
 * Lowercases the text with the default locale and matches it against "family" or "cosmed"; null or
 * anything else gives NONE.
 */
package com.torlanix.base.config

import java.util.Locale

enum class O2OWebViewType {
    NONE,
    COSMED,
    FAMILY;

    companion object {
        fun from(type: String?): O2OWebViewType {
            return when (type?.lowercase(Locale.getDefault())) {
                "family" -> FAMILY
                "cosmed" -> COSMED
                else -> NONE
            }
        }
    }
}
