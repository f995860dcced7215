/*
 * Maps an action string to a ButtonActionType by exact match; null or unmatched strings give
 * Unknown.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.data

enum class ButtonActionType(val value: String) {
    Redirect("Redirect"),
    GoToNext("GoToNext"),
    Unknown("Unknown");

    companion object {
        fun from(type: String?): ButtonActionType {
            return ButtonActionType.values().find { it.value == type } ?: Unknown
        }
    }
}
