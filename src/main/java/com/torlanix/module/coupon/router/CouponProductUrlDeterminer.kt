package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Opens an e-coupon with the products it applies to for the e-coupon link (/V2/ECoupon/Detail/<id>, the link the app shares).
 */
internal object CouponProductUrlDeterminer : UrlDeterminer() {

    val pattern = """.*/v2/ecoupon/detail/(\d+)/?(\?.*)?""".toRegex(RegexOption.IGNORE_CASE)

    override fun supports(target: String): Boolean = UrlChecker.matchesWhitelistedUrl(target, pattern)

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        return NyRouteDestinations.couponProductRoute(idOf(pattern, target) ?: return null, 0L, "arg_from_ecoupon_link")
    }
}
