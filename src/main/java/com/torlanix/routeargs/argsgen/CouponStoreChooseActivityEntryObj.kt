/*
 * Answers the RouteEntry queries for the coupon store choice, returning
 * CouponStoreChooseActivityArg as the argument class.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the coupon's store choice (CouponStoreChooseActivity): key
 * "com.torlanix.base.router.args.coupon.CouponStoreChooseActivity", no interceptor.
 */
object CouponStoreChooseActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = CouponStoreChooseActivityArg::class

    /**
     * Ends in CouponStoreChooseActivity under the coupon segment, which is the argument class's
     * own path with Arg dropped.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.coupon.CouponStoreChooseActivity"
}
