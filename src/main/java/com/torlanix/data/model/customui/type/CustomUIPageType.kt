/*
 * Page types matched exactly against their string values; null or any unlisted string gives None.
 */
package com.torlanix.data.model.customui.type

enum class CustomUIPageType(val value: String) {
    Header("Header"),
    Main("Main"),
    Footer("Footer"),
    FrequentlyUsed("FrequentlyUsed"),
    None("None"),
    ;

    companion object {
        fun from(type: String?) = values().find { it.value == type } ?: None
    }
}
