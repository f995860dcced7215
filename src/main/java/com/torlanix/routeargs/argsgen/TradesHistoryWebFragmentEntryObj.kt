/*
 * Supplies one route's fixed answers from a stateless object, so every call gives the same empty
 * interceptor list, TradesHistoryWebFragmentArgs class and key.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the TradesHistoryWebFragment route: key "com.torlanix.base.router.args.TradesHistoryWebFragment", no interceptor.
 */
object TradesHistoryWebFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = TradesHistoryWebFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.TradesHistoryWebFragment"
}
