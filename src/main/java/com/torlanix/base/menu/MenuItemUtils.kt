/*
 * Builds a wrapped menu entry for a requested MenuEnum value. Each branch inflates that entry's
 * menu resource into the given Menu, then looks up the item by its resource ID and wraps it in the
 * matching INyMenuItem type. Inflating comes before the lookup, so each wrapper receives the item
 * just added to the menu.
 */
package com.torlanix.base.menu

import android.app.Activity
import android.view.Menu
import com.torlanix.base.menu.closeview.CloseMenuItem
import com.torlanix.base.menu.closeview.CLOSE_MENU_RES_ID
import com.torlanix.base.menu.questionview.QuestionMenuItem
import com.torlanix.base.menu.questionview.QUESTION_MENU_RES_ID
import com.torlanix.base.menu.reloadview.ReloadMenuItem
import com.torlanix.base.menu.reloadview.RELOAD_MENU_RES_ID
import com.torlanix.base.menu.searchview.ProductShareMenuItem
import com.torlanix.base.menu.searchview.ShareMenuItem
import com.torlanix.base.menu.searchview.PRODUCT_SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.SHARE_MENU_RES_ID
import com.torlanix.module.base.R

class MenuItemUtils {

    /**
     * Because this is a companion object, callers reach create through the class name without an
     * instance.
     */
    companion object Factory {
        fun create(
            activity: Activity,
            menu: Menu,
            menuItem: MenuEnum,
        ): INyMenuItem {
            // This when expression has no else branch, so it compiles only while it covers every
            // MenuEnum value. Adding a value therefore requires a new branch here.
            return when (menuItem) {
                MenuEnum.ProductShare -> {
                    activity.inflateMenu(menu, PRODUCT_SHARE_MENU_RES_ID)
                    val internalMenuItem = menu.findMenuItem(R.id.action_navi_product_share)
                    ProductShareMenuItem(internalMenuItem)
                }
                // Share and ProductShare come from the same package but use separate menu
                // resources and item IDs.
                MenuEnum.Share -> {
                    activity.inflateMenu(menu, SHARE_MENU_RES_ID)
                    val internalMenuItem = menu.findMenuItem(R.id.action_navi_share)
                    ShareMenuItem(internalMenuItem)
                }
                MenuEnum.Reload -> {
                    activity.inflateMenu(menu, RELOAD_MENU_RES_ID)
                    val internalMenuItem = menu.findMenuItem(R.id.action_navi_reload)
                    ReloadMenuItem(internalMenuItem)
                }
                MenuEnum.Close -> {
                    activity.inflateMenu(menu, CLOSE_MENU_RES_ID)
                    val internalMenuItem = menu.findMenuItem(R.id.action_navi_close)
                    CloseMenuItem(internalMenuItem)
                }
                MenuEnum.Question -> {
                    activity.inflateMenu(menu, QUESTION_MENU_RES_ID)
                    val internalMenuItem = menu.findMenuItem(R.id.action_question)
                    QuestionMenuItem(internalMenuItem)
                }
            }
        }
    }
}
