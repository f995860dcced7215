/*
 * Lists the sort orders a search can use. Each entry pairs the order type string with a string
 * resource for its label, and getByOrderType maps a type string back to its entry.
 */
package com.torlanix.category

import androidx.annotation.StringRes
import com.torlanix.R
import com.torlanix.base.enumator.IOrderByEnum
import kotlin.jvm.JvmStatic

@Suppress("EnumEntryName")
enum class SearchOrderByEnum(
    override val orderType: String,
    @StringRes
    override val resourceId: Int
) : IOrderByEnum {
    c("Correlation", R.string.search_order_c),
    n("Newest", R.string.search_order_n),
    h("PriceHighToLow", R.string.search_order_h),
    l("PriceLowToHigh", R.string.search_order_l),
    s("Sales", R.string.salepage_order_s),
    p("PageView", R.string.salepage_order_p);

    companion object {
        @JvmStatic
        fun getByOrderType(orderType: String?): SearchOrderByEnum? {
            // Matching ignores case, so "newest" finds n. Null or unrecognised text gives null.
            return values().firstOrNull { it.orderType.equals(orderType, ignoreCase = true) }
        }
    }
}
