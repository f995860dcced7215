/*
 * Wraps a menu item for the INyMenuItem contract: actionProvider is returned only when it is a
 * ReloadActionProvider, since the as? cast gives null otherwise, and icon is a TextView looked up
 * in the action view, or null when there is no action view.
 */
package com.torlanix.base.menu.reloadview

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.INyMenuItem

class ReloadMenuItem(override val menuItem: MenuItem) : INyMenuItem {

    override val actionProvider: ActionProvider?
        get() {
            val action = MenuItemCompat.getActionProvider(menuItem)
            return action as? ReloadActionProvider
        }

    override val icon: View?
        get() {

            return menuItem.actionView?.run {
                findViewById<TextView>(reloadMenuItemIconId())
            }

        }

}
