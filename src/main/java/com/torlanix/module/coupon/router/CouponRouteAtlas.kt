/*
 * Describes the coupon module's routes: stored routes generated for the given package name, the
 * routing_coupon XML resource, and the module's destination determiners.
 */
package com.torlanix.module.coupon.router

import com.torlanix.module.coupon.R
import com.torlanix.nineyirouter.CustomRouteAtlas
import com.torlanix.nineyirouter.RouteStored
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.couponRouteStoredList

public class CouponRouteAtlas(
    val packageName: String,
) : CustomRouteAtlas() {
    override fun routeStoredList(): List<RouteStored> {
        return couponRouteStoredList(packageName)
    }

    override fun destinationDeterminers(): List<DestinationDeterminer<*>> {
        // Builds a fresh list holding the URL, notification and layout template determiners, in
        // that order.
        val ret = mutableListOf<DestinationDeterminer<*>>()
        ret += CouponUrlDeterminers.determiners
        ret += CouponNotifyDeterminers.determiners
        ret += CouponLayoutTemplateDeterminers.determiners
        return ret
    }

    override fun routeXmlResource(): Int = R.xml.routing_coupon
}
