/*
 * Routes links in two steps: supports checks the link against the whitelist and the pattern, then
 * resolveRoute opens the same tab for every match.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Opens the coupon list tab for the older coupon list link (/Coupon/List).
 */
internal object CouponListUrlDeterminer : UrlDeterminer() {

    /**
     * The path must hold /coupon/list right after a slash, so /Shop/Coupon/List/?page=2 matches
     * but /ecoupon/list does not.
     */
    val pattern = """.*/coupon/list/?(\?.*)?""".toRegex(RegexOption.IGNORE_CASE)

    override fun supports(target: String): Boolean = UrlChecker.matchesWhitelistedUrl(target, pattern)

    override fun resolveRoute(target: String, context: Context): RouteMeta? =
        CouponMainNavigator(context).buildRoute(CouponMainTabEnum.CouponList)
}
