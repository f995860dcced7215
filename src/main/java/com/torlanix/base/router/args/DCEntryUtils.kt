/*
 * Wraps one URL in QuasaTraActivityArgs and returns the route from buildQuasaTraRoute, with no
 * further route info set.
 */
@file:JvmName("DCEntryUtils")

package com.torlanix.base.router.args

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildQuasaTraRoute

/**
 * Create Design Cloud entry route meta
 */
@JvmOverloads
fun NyRouteDestinations.createDCEntry(url: String): RouteMeta {
    val args = QuasaTraActivityArgs(url)
    return buildQuasaTraRoute(args)
}
