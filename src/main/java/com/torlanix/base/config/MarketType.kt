/*
 * Parses a market code ignoring case, so "HK" gives Hk, while unknown codes give None.
 */
package com.torlanix.base.config

enum class MarketType(val value: String) {
    Tw("tw"),
    Hk("hk"),
    My("my"),
    None("none");

    companion object {
        fun from(type: String): MarketType {
            return entries.firstOrNull {
                it.value.lowercase() == type.lowercase()
            } ?: None
        }
    }
}
