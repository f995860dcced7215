/*
 * Layout variants parsed by exact, case-sensitive comparison with each constant's value. For
 * example, "bottombar" returns None because the case differs, and null also yields None.
 */
package com.torlanix.data.model.customui.type

enum class CustomUILayoutType(val value: String) {
    BottomBar("BottomBar"),
    BottomBarDefault("BottomBarDefault"),
    BottomBarCenterPop("BottomBarCenterPop"),
    TopBar("TopBar"),
    TopBarDefault("TopBarDefault"),
    FrequentlyUsed("FrequentlyUsed"),
    FrequentlyUsedDefault("FrequentlyUsedDefault"),
    None("None"),
    ;

    companion object {
        fun from(type: String?) = values().find { it.value == type } ?: None
    }
}
