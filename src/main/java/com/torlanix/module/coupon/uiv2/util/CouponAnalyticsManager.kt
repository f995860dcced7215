package com.torlanix.module.coupon.uiv2.util

import android.content.Context
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.module.base.R
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption
import com.torlanix.R as TorlaNixR

/**
 * Sends coupon screen and event logs through the shared AnalyticsManager instance. Event names
 * come from string resources.
 */
class CouponAnalyticsManager(private val context: Context) {
    val analyticsManager: AnalyticsManager
        get() = AnalyticsManager.getInstance()

    fun logFilterLaunch() {
        // Only the event name is sent. All optional fields are null.
        analyticsManager.logEvent(
            context.getString(R.string.fa_launch_coupon_filter),
            null, null, null, null, null
        )
    }

    fun logOuterFilterClick(option: CouponFilterOption) {
        // The option's enum name is sent in the third field, so renaming an option changes the
        // value that gets logged.
        analyticsManager.logEvent(
            context.getString(R.string.fa_click_outer_filter),
            null, option.name, null, null, null
        )
    }

    fun logTabView(page: CouponMainTabEnum) {
        // Each tab logs its own screen name under the same e-coupon zone title. The when covers
        // every tab, so a new tab entry must get a branch here.
        when(page) {
            CouponMainTabEnum.CouponList -> {
                analyticsManager.logScreenView(
                    context.getString(R.string.fa_coupon_list_v2),
                    context.getString(TorlaNixR.string.frontend_common_ecoupon_zone),
                    null
                )
            }
            CouponMainTabEnum.CollectedCouponList -> {
                analyticsManager.logScreenView(
                    context.getString(R.string.fa_my_coupon_list_v2),
                    context.getString(TorlaNixR.string.frontend_common_ecoupon_zone),
                    null
                )
            }
            CouponMainTabEnum.CouponHistory -> {
                analyticsManager.logScreenView(
                    context.getString(R.string.fa_e_coupon_history),
                    context.getString(TorlaNixR.string.frontend_common_ecoupon_zone),
                    null
                )
            }
        }
    }
}
