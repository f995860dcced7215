/*
 * Describes a route with no arguments of its own: it points at the shared RouteEmptyArgs class,
 * and its key and empty interceptor list are fixed constants.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.nineyirouter.routeargs.RouteEmptyArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the RegularOrderFragment route: key "com.torlanix.base.router.args.RegularOrderFragment", no interceptor.
 */
object RegularOrderFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = RouteEmptyArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.RegularOrderFragment"
}
