/*
 * Gives the router constant answers for one route, pairing the StoreStockQueryFragmentArg class
 * with a written-out key that stays the same if that class is renamed.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the StoreStockQueryFragment route: key "com.torlanix.base.router.args.StoreStockQueryFragment", no interceptor.
 */
object StoreStockQueryFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = StoreStockQueryFragmentArg::class

    override fun getKey(): String = "com.torlanix.base.router.args.StoreStockQueryFragment"
}
