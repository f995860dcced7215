package com.torlanix.module.coupon.uiv2.main.filter

import android.content.Context
import com.torlanix.module.coupon.uiv2.util.CouponAnalyticsManager

/**
 * What the filter sheet reports: that it was opened.
 */
class CouponFilterSheetRepo(context: Context) {

    private val analyticsManager = CouponAnalyticsManager(context)

    fun trackLaunch() {
        analyticsManager.logFilterLaunch()
    }
}
