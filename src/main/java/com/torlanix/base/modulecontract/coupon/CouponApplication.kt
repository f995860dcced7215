/*
 * Declares what a coupon module must provide to the rest of the app: URLs for its coupon web, list
 * and center pages, a coupon helper, and an initialize step that takes a Context. The companion
 * holds string constants naming where a coupon detail screen was opened from, plus one for a
 * store-selection web view. Every value differs from the others, so callers can match an incoming
 * value to exactly one entry point.
 */
package com.torlanix.base.modulecontract.coupon

import android.content.Context
import com.torlanix.base.modulecontract.ModuleApplication

interface CouponApplication : ModuleApplication {
    fun getCouponWebUrl(): String
    fun getCouponListUrl(): String
    fun getCouponCenterUrl(): String
    fun getCouponHelper(): ICouponHelper
    fun initialize(context: Context)

    /**
     * Compile-time constants, so Kotlin and Java callers can use them wherever a constant string
     * is needed, such as in a when branch.
     */
    companion object {
        const val COUPON_DETAIL_ARG_FROM_OTHER = "arg_from_other"
        const val COUPON_DETAIL_ARG_FROM_MY_COUPON = "arg_from_my_coupon"
        const val COUPON_DETAIL_ARG_FROM_MY_GIFT_COUPON = "arg_from_my_gift_coupon"
        const val COUPON_DETAIL_ARG_FROM_DIRECT_GIFT_COUPON_LIST = "arg_from_direct_gift_coupon_list"
        const val COUPON_DETAIL_ARG_FROM_POINT_EXCHANGE = "arg_from_point_exchange"
        const val COUPON_DETAIL_ARG_FROM_POINT_EXCHANGE_GIFT_COUPON = "arg_from_point_exchange_gift_coupon"
        const val COUPON_DETAIL_ARG_FROM_PROMOTION = "arg_from_promotion"
        const val COUPON_DETAIL_ARG_FROM_GIFT_LINK = "arg_from_gift_coupon_link"
        const val COUPON_DETAIL_ARG_FROM_ECOUPON_CUSTOM = "arg_from_ecoupon_custom"
        const val COUPON_DETAIL_ARG_FROM_SHOPPING_CART_ECOUPON = "arg_from_shopping_cart_ecoupon"
        const val COUPON_DETAIL_ARG_FROM_SHOPPING_CART_GIFT_COUPON = "arg_from_shopping_cart_gift_coupon"
        const val COUPON_DETAIL_ARG_FROM_SHOPPING_CART_GIFT_COUPON_POINT_EXCHANGE = "arg_from_shopping_cart_gift_coupon_point_exchange"
        const val COUPON_SELECT_STORE_WEB_VIEW_COUPON = "arg_coupon_select_store_web_view_coupon"
    }
}
