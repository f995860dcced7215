package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.config.NyConfigV2
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Opens a store coupon for the shop's ref link to it; the shop id is read once.
 */
internal object ShopCouponDetailRefUrlDeterminer : UrlDeterminer() {

    val pattern = """.*(?:/v2/official|)/ref/${NyConfigV2.getShopId()}/coupon/(\d+)/?""".toRegex(RegexOption.IGNORE_CASE)

    override fun supports(target: String): Boolean = UrlChecker.matchesWhitelistedUrl(target, pattern)

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        return NyRouteDestinations.shopCouponDetailRoute(idOf(pattern, target) ?: return null)
    }
}
