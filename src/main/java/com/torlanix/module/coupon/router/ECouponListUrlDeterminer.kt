/*
 * Claims URLs that carry the web e-coupon list path and sends them to the coupon list tab; nothing
 * in the URL beyond the match reaches the route.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Opens the coupon list tab for the shop web site's e-coupon list link (/V2/ECoupon/List).
 */
internal object ECouponListUrlDeterminer : UrlDeterminer() {

    /**
     * Case-insensitive; the leading .* takes any prefix, and an optional slash and query string
     * may follow the path.
     */
    val pattern = """.*/v2/ecoupon/list/?(\?.*)?""".toRegex(RegexOption.IGNORE_CASE)

    override fun supports(target: String): Boolean = UrlChecker.matchesWhitelistedUrl(target, pattern)

    override fun resolveRoute(target: String, context: Context): RouteMeta? =
        CouponMainNavigator(context).buildRoute(CouponMainTabEnum.CouponList)
}
