/*
 * Describes one route with constant answers: no interceptor names, one argument class and one key,
 * all identical on every call because the object holds no state.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the ProductSpecChartWebActivity route: key "com.torlanix.base.router.args.ProductSpecChartWebActivity", no interceptor.
 */
object ProductSpecChartWebActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = ProductSpecChartWebActivityArgs::class

    /**
     * The key is typed out, not derived from ProductSpecChartWebActivityArgs.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.ProductSpecChartWebActivity"
}
