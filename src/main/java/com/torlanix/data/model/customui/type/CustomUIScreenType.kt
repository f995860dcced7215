/*
 * Screen types parsed by exact string match, with None for null or unknown values.
 */
package com.torlanix.data.model.customui.type

enum class CustomUIScreenType(val value: String) {
    Home("Home"),
    SideBar("SideBar"),
    None("None"),
    ;

    companion object {
        fun from(type: String?) = CustomUIScreenType.values().find { it.value == type } ?: None
    }
}
