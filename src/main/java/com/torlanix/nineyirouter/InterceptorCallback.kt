package com.torlanix.nineyirouter

/**
 * Result of one interceptor: the route goes on, or the navigation stops.
 */
interface InterceptorCallback {
    fun onContinue(routeMeta: RouteMeta)

    fun onInterrupt(throwable: Throwable)
}
