/*
 * Connects the coupon center route key to CouponMainActivityV2Arg through the RouteEntry methods
 * and holds no state of its own.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the coupon center (CouponMainActivityV2): key
 * "com.torlanix.base.router.args.coupon.CouponMainActivityV2", no interceptor.
 */
object CouponMainActivityV2EntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = CouponMainActivityV2Arg::class

    /**
     * The key sits under the coupon segment, matching the package of its argument class.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.coupon.CouponMainActivityV2"
}
