/*
 * Section types parsed from the query's type string. An unknown or null value becomes None, which
 * createCustomUISectionWrapper turns into a null result.
 */
package com.torlanix.data.model.customui.type

enum class CustomUISectionType(val value: String) {
    ShopLogo("ShopLogo"),
    SearchBar("SearchBar"),
    TopBarIcon("TopBarIcon"),
    BottomBarIcon("BottomBarIcon"),
    SideBarIcon("SideBarIcon"),
    TopBarImage("TopBarImage"),
    None("None"),
    ;

    companion object {
        fun from(type: String?) = CustomUISectionType.values().find { it.value == type } ?: None
    }
}
