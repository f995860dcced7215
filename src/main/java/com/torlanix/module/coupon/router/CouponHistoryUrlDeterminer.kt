/*
 * The router asks supports whether a link belongs here and, if it does, asks resolveRoute where it
 * goes; the link's query plays no part in the route.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Opens the coupon history tab for the history link (/V2/ECoupon/ECouponHistory).
 */
internal object CouponHistoryUrlDeterminer : UrlDeterminer() {

    /**
     * Any prefix, an optional trailing slash and an optional query are allowed, in any letter
     * case.
     */
    val pattern = """.*/v2/ecoupon/ecouponhistory/?(\?.*)?""".toRegex(RegexOption.IGNORE_CASE)

    override fun supports(target: String): Boolean = UrlChecker.matchesWhitelistedUrl(target, pattern)

    override fun resolveRoute(target: String, context: Context): RouteMeta? =
        CouponMainNavigator(context).buildRoute(CouponMainTabEnum.CouponHistory)
}
