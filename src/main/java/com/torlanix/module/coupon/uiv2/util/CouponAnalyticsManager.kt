/*
 * Sends coupon screen analytics through the shared AnalyticsManager, naming each event or page
 * with a string resource read from the held Context. Filter launches and outer filter clicks go
 * out as events. logTabView maps each CouponMainTabEnum tab to its own page name string and passes
 * the same ecoupon zone string as the second argument.
 */
package com.torlanix.module.coupon.uiv2.util

import android.content.Context
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.module.base.R
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption

class CouponAnalyticsManager(private val context: Context) {
    /**
     * The getter fetches the instance again on every access instead of keeping a reference.
     */
    val analyticsManager: AnalyticsManager
        get() = AnalyticsManager.getInstance()

    fun logFilterLaunch() {
        analyticsManager.trackEvent(
            context.getString(R.string.fa_launch_coupon_filter),
            null, null
        )
    }

    fun logOuterFilterClick(option: CouponFilterOption) {
        // The option's name is sent as the label, so renaming an option changes the
        // value that gets logged.
        analyticsManager.trackEvent(
            context.getString(R.string.fa_click_outer_filter),
            null, option.name
        )
    }

    fun logTabView(page: CouponMainTabEnum) {
        // The three branches differ only in the first string; the second string and the null third
        // argument are the same for every tab.
        when(page) {
            CouponMainTabEnum.CouponList -> {
                analyticsManager.trackPageView(
                    context.getString(R.string.fa_coupon_list_v2),
                    context.getString(R.string.frontend_common_ecoupon_zone),
                    null
                )
            }
            CouponMainTabEnum.CollectedCouponList -> {
                analyticsManager.trackPageView(
                    context.getString(R.string.fa_my_coupon_list_v2),
                    context.getString(R.string.frontend_common_ecoupon_zone),
                    null
                )
            }
            CouponMainTabEnum.CouponHistory -> {
                analyticsManager.trackPageView(
                    context.getString(R.string.fa_e_coupon_history),
                    context.getString(R.string.frontend_common_ecoupon_zone),
                    null
                )
            }
        }
    }
}
