/*
 * Sort orders for sale page lists, each pairing an order type string with a label resource.
 * getByOrderType matches case-insensitively, so "newest" finds n, and returns null for null or
 * unknown input.
 */
package com.torlanix.category

import androidx.annotation.StringRes
import com.torlanix.R
import com.torlanix.base.enumator.IOrderByEnum

enum class OrderByEnum(override val orderType: String, @StringRes override val resourceId: Int) : IOrderByEnum {
    c("Curator", R.string.salepage_order_c),
    n("Newest", R.string.search_order_n),
    s("Sales", R.string.salepage_order_s),
    p("PageView", R.string.salepage_order_p),
    l("PriceLowToHigh", R.string.search_order_l),
    h("PriceHighToLow", R.string.search_order_h);

    companion object {
        @JvmStatic
        fun getByOrderType(orderType: String?): IOrderByEnum? = entries.find {
            it.orderType.equals(orderType, ignoreCase = true)
        }
    }
}
