package com.torlanix.nineyirouter.routeargs

import android.os.Bundle

/**
 * Typed arguments of a route. An implementing class declares a `@JvmStatic fromBundle(Bundle)` in its
 * companion object, which [RouteArgsLazy] and the route builder look up.
 */
interface RouteArgs

/**
 * Route arguments that write themselves into a Bundle.
 */
interface RouteDeclareArgs : RouteArgs {
    fun toBundle(): Bundle
}

/**
 * Marks a route that takes no arguments.
 */
class RouteEmptyArgs : RouteArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RouteEmptyArgs = RouteEmptyArgs()
    }
}
