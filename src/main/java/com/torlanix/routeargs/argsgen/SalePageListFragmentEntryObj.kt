/*
 * Gives the router fixed answers for one route; the key string is written out, so it does not
 * follow renames of SalePageListFragmentArgs.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the SalePageListFragment route: key "com.torlanix.base.router.args.SalePageListFragment", no interceptor.
 */
object SalePageListFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = SalePageListFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.SalePageListFragment"
}
