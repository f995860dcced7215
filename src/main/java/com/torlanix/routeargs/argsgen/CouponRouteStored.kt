package com.torlanix.routeargs.argsgen

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteStored

/** The coupon module's Kotlin-registered routes (CouponRouteAtlas). */
fun couponRouteStoredList(packageName: String): List<RouteStored> =
    NyRouter.createRoute(packageName) {
    }
