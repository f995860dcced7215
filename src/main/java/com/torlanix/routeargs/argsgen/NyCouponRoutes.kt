@file:JvmName("NyCouponRoutes")

package com.torlanix.routeargs.argsgen

import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

/** The coupon module's offline-use screen (a member's coupon shown as its code or barcode at a store). */
fun NyRouteDestinations.toCouponOfflineUse(args: CouponOfflineUseActivityArgs): RouteMeta =
    NyRouter.build(COUPON_OFFLINE_USE_ROUTE)
        .withInfo {
            putExtras(args.toBundle())
        }

const val COUPON_OFFLINE_USE_ROUTE = "com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity"
