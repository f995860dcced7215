/*
 * Maps each icon name string to the string resource used as its label. Lookup matches on the
 * exact, case-sensitive value; null or unknown names yield null.
 */
package com.torlanix.customui

import androidx.annotation.StringRes
import com.torlanix.module.base.R

enum class CustomUIIconNameType(val value: String, @StringRes val iconName: Int) {
    Home("Home", R.string.bottom_navigation_home),
    Member("Member", com.torlanix.R.string.frontend_common_vip_member_zone),
    Search("Search", R.string.bottom_navigation_search),
    Favorite("Favorite", R.string.bottom_navigation_trace),
    ShoppingCart("ShoppingCart", R.string.bottom_navigation_shopping_cart),
    Coupon("Coupon", com.torlanix.R.string.frontend_common_ecoupon),
    Announce("Announce", com.torlanix.R.string.sidebar_item_announce_v2),
    BoardList("BoardList", com.torlanix.R.string.staff_board_list_title),
    Discount("Discount", com.torlanix.R.string.sidebar_item_promotion_v2),
    History("History", com.torlanix.R.string.sidebar_item_history),
    Point("Point", com.torlanix.R.string.sidebar_point),
    ;

    companion object {
        /**
         * Linear search over all entries. Since every value is non-null, a null type never
         * matches.
         */
        fun from(type: String?): CustomUIIconNameType? {
            return CustomUIIconNameType.entries.find { it.value == type }
        }
    }
}
