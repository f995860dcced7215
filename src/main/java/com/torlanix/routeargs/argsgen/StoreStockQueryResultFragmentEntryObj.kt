/*
 * Describes one route with constants: the argument class and the key string are independent
 * literals, so the key keeps its value even if StoreStockQueryResultFragmentArg is renamed or
 * moved.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the StoreStockQueryResultFragment route: key "com.torlanix.base.router.args.StoreStockQueryResultFragment", no interceptor.
 */
object StoreStockQueryResultFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = StoreStockQueryResultFragmentArg::class

    override fun getKey(): String = "com.torlanix.base.router.args.StoreStockQueryResultFragment"
}
