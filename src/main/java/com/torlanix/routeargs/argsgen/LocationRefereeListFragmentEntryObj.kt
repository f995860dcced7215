/*
 * Gives the LocationRefereeListFragment route its argument class, LocationRefereeListFragmentArgs,
 * and its key through a stateless RouteEntry object.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the LocationRefereeListFragment route: key "com.torlanix.base.router.args.LocationRefereeListFragment", no interceptor.
 */
object LocationRefereeListFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    /**
     * Returns the class itself, and this object holds no argument values.
     */
    override fun getArgsClass(): KClass<*> = LocationRefereeListFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.LocationRefereeListFragment"
}
