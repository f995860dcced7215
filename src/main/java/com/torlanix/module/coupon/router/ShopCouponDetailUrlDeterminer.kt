/*
 * Claims coupon detail links and opens the store coupon whose number the link carries.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Opens a store coupon for the coupon link (/Coupon/Detail/<id>, the link the app shares).
 */
internal object ShopCouponDetailUrlDeterminer : UrlDeterminer() {

    /**
     * Group 1 captures the digits after /coupon/detail/, for example 42 from
     * /Coupon/Detail/42?x=1; a trailing slash and a query string may follow.
     */
    val pattern = """.*/coupon/detail/(\d+)/?(\?.*)?""".toRegex(RegexOption.IGNORE_CASE)

    override fun supports(target: String): Boolean = UrlChecker.matchesWhitelistedUrl(target, pattern)

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        // A null from idOf ends resolution with no route.
        return NyRouteDestinations.shopCouponDetailRoute(idOf(pattern, target) ?: return null)
    }
}
