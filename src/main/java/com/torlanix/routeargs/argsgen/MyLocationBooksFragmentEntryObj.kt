/*
 * Connects the MyLocationBooksFragment key to RouteEmptyArgs through RouteEntry, with nothing
 * computed at run time.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.nineyirouter.routeargs.RouteEmptyArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the MyLocationBooksFragment route: key "com.torlanix.base.router.args.MyLocationBooksFragment", no interceptor.
 */
object MyLocationBooksFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    /**
     * Returns the shared empty-arguments class rather than a class specific to this route.
     */
    override fun getArgsClass(): KClass<*> = RouteEmptyArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.MyLocationBooksFragment"
}
