/*
 * Parses a notification badge source by exact, case-sensitive match against each value, falling
 * back to None for null or unlisted strings.
 */
package com.torlanix.data.model.customui.type

enum class BadgeNotifySource(val value: String) {
    ShoppingCart("ShoppingCart"),
    MemberZone("MemberZone"),
    Favorite("Favorite"),
    Announce("Announce"),
    Coupon("Coupon"),
    None("None"),
    ;

    companion object {
        fun from(source: String?) = values().find { it.value == source } ?: None
    }
}
