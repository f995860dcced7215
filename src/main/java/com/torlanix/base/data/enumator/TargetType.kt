/*
 * Lists the kinds of destination a target can point to. from matches entry names ignoring case, so
 * "shop" gives Shop, and returns null when nothing matches.
 */
package com.torlanix.base.data.enumator

enum class TargetType {
    SalePage,
    SalePageCategory,
    ShopSalePageCategory,
    Shop,
    Custom,
    LocationList,
    Coupon,
    Article,
    Video,
    Album,
    ECoupon,
    ECouponList,
    Search,
    HotSaleWeekly,
    HotSaleDaily,
    Promotion,
    PromotionList,
    Activity,
    PromotionEngine;

    companion object {
        fun from(type: String?): TargetType? {
            return entries.firstOrNull { it.name.equals(type, true) }
        }
    }
}
