/*
 * Runs a route through an ordered chain of interceptors before the caller goes on. interceptAll
 * builds the chain from service-wide names, then the route group's interceptor instances, then the
 * route's own names, resolving names through AtlasCenter. interceptFrom walks the chain
 * recursively, and each interceptor's onContinue moves to the next index. Names only join the
 * chain once loadInterceptorNames has filled the list, so it has to run before interceptAll.
 */
package com.torlanix.nineyirouter.interceptor

import com.torlanix.nineyirouter.InterceptorCallback
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.AtlasCenter
import com.torlanix.nineyirouter.airport.RouteInterceptor

class InterceptorService {
    private val interceptorNames = mutableListOf<String>()

    fun interceptAll(route: RouteMeta, callback: InterceptorCallback) {
        val interceptors =
            interceptorNames.map { createInterceptor(it) } +
                    route.routeGroup.interceptors +
                    route.interceptorNames.map { createInterceptor(it) }
        // The group's instances have already been copied into the new list, so clearing them
        // limits them to this call; a later call on the same group sees none unless they are added
        // again.
        route.routeGroup.interceptors.clear()
        try {
            if (interceptors.isEmpty()) {
                callback.onContinue(route)
            } else {
                interceptFrom(0, route, interceptors, callback)
            }
        } catch (e: Exception) {
            callback.onInterrupt(e)
        }
    }

    /**
     * Each interceptor decides whether to continue by calling onContinue; if it calls neither that
     * nor onInterrupt, the outer callback never fires.
     */
    private fun interceptFrom(index: Int, route: RouteMeta, interceptors: List<RouteInterceptor>, callback: InterceptorCallback) {
        if (index < interceptors.size) {
            interceptors[index].intercept(route, object : InterceptorCallback {
                override fun onContinue(routeMeta: RouteMeta) {
                    interceptFrom(
                        index + 1,
                        routeMeta,
                        interceptors,
                        callback
                    )
                }

                // An interruption inside the chain stops it and is handed to the outer callback.
                override fun onInterrupt(throwable: Throwable) {
                    callback.onInterrupt(throwable)
                }
            })
        } else if (index == interceptors.size) {
            callback.onContinue(route)
        }
    }

    private fun createInterceptor(name: String): RouteInterceptor = AtlasCenter.getInterceptor(name)

    /**
     * The lambda receives the live internal list, so each call adds to whatever names earlier
     * calls left.
     */
    fun loadInterceptorNames(loadKeys: (MutableList<String>) -> Unit) {
        loadKeys(interceptorNames)
    }
}
