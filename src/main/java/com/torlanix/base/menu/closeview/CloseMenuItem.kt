/*
 * Wraps the close menu item. actionProvider is non-null only for a CloseActionProvider, and icon
 * is the TextView with CLOSE_ICON_ID inside the action view, else null.
 */
package com.torlanix.base.menu.closeview

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.INyMenuItem

class CloseMenuItem(override val menuItem: MenuItem) : INyMenuItem {

    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem) as? CloseActionProvider

    override val icon: View?
        get() = menuItem.actionView?.findViewById<TextView>(CLOSE_ICON_ID)
}
