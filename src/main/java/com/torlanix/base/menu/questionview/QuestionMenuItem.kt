/*
 * Wraps a menu item for the INyMenuItem contract: actionProvider is non-null only for a
 * QuestionActionProvider, since the as? cast yields null for any other type, and icon is the
 * ImageView found in the item's action view, or null when there is none.
 */
package com.torlanix.base.menu.questionview

import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.INyMenuItem

class QuestionMenuItem(override val menuItem: MenuItem) : INyMenuItem {

    override val actionProvider: ActionProvider?
        get() {
            val action = MenuItemCompat.getActionProvider(menuItem)
            return action as? QuestionActionProvider
        }

    override val icon: View?
        get() {

            return menuItem.actionView?.run {
                findViewById<ImageView>(questionMenuItemIconId())
            }

        }

}
