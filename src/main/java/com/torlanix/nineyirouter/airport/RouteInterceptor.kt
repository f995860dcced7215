package com.torlanix.nineyirouter.airport

import com.torlanix.nineyirouter.InterceptorCallback
import com.torlanix.nineyirouter.RouteMeta

/**
 * Looks at a route before it is dispatched; it passes the route on with [InterceptorCallback.onContinue]
 * or stops it with [InterceptorCallback.onInterrupt].
 */
interface RouteInterceptor {
    fun intercept(route: RouteMeta, callback: InterceptorCallback)
}
