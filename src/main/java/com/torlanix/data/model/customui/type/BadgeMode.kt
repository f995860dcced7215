/*
 * Badge display modes parsed by exact string match; null or unknown text becomes Disable.
 */
package com.torlanix.data.model.customui.type

enum class BadgeMode(val value: String) {
    Count("Count"),
    Dot("Dot"),
    Disable("Disable"),
    ;

    companion object {
        fun from(type: String?) = values().find { it.value == type } ?: Disable
    }
}
