package com.torlanix.nineyirouter

/**
 * Reports how a navigation went: found or lost, interrupted by an interceptor, arrived.
 */
interface RoutingCallback {
    fun onFound(route: RouteMeta) {}

    fun onLost(route: RouteMeta) {}

    fun onInterrupt(route: RouteMeta) {}

    fun onArrival(route: RouteMeta) {}
}
