package com.torlanix.routeargs.argsgen

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteStored
import com.torlanix.nineyirouter.builder.RouteStoredBuilder

/** The coupon module's Kotlin-registered routes (CouponRouteAtlas). */
fun couponRouteStoredList(packageName: String): List<RouteStored> =
    NyRouter.createRoute(packageName) {
        nyactivity { registerCouponOfflineUseActivity() }
    }

/** A coupon used at a store: NyCouponRoutes.toCouponOfflineUse opens it. */
fun RouteStoredBuilder.registerCouponOfflineUseActivity() {
    setArgs(
        CouponOfflineUseActivity::class.java.name,
        CouponOfflineUseActivityEntryObj,
    )
}
