/*
 * supports accepts whitelisted links that fit the loyalty-point coupon list pattern, and
 * resolveRoute sends every one of them to one screen; nothing from the link is read.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.module.coupon.R
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Opens the point-exchange coupon list for the loyalty-point coupon link (/LoyaltyPoint/ECouponList).
 */
internal object CouponPointExchangeListDeterminer : UrlDeterminer() {

    val pattern = """.*/loyaltypoint/ecouponlist/?(\?.*)?""".toRegex(RegexOption.IGNORE_CASE)

    override fun supports(target: String): Boolean = UrlChecker.matchesWhitelistedUrl(target, pattern)

    /**
     * The route is built from a routing string resource instead of through the coupon main
     * navigator.
     */
    override fun resolveRoute(target: String, context: Context): RouteMeta? =
        NyRouter.build(R.string.routingCouponPointExchangeListActivity)
}
