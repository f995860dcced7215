/*
 * Describes one route with constants: a stateless object whose getters always return the same
 * empty list, SalePageBundleWebArgs class and key string.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the SalePageBundleWeb route: key "com.torlanix.base.router.args.SalePageBundleWeb", no interceptor.
 */
object SalePageBundleWebEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = SalePageBundleWebArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.SalePageBundleWeb"
}
