package com.torlanix.routeargs.argsgen

import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of a coupon's offline use (CouponOfflineUseActivity): key COUPON_OFFLINE_USE_ROUTE,
 * no interceptor.
 */
object CouponOfflineUseActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = CouponOfflineUseActivityArgs::class

    override fun getKey(): String = COUPON_OFFLINE_USE_ROUTE
}
