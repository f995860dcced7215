package com.torlanix.customui.item

import com.torlanix.data.model.customui.NavigationAction

interface BottomBarSelectableIcon {

    /**
     * Navigation target of this icon; implementations fall back to NavigationAction.None when no
     * data has been set.
     */
    val action: NavigationAction

    /**
     * Hide custom and default icons.
     */
    fun hideIcons()

    /**
     * @param active If true, active icon is displayed.
     */
    fun setIconActive(active: Boolean)
}
