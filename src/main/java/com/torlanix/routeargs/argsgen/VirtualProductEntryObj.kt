/*
 * Describes one route with fixed values; its argument class sits in a virtualproduct subpackage,
 * while its key is spelled under the router args package itself.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the VirtualProduct route: key "com.torlanix.base.router.args.VirtualProduct", no interceptor.
 */
object VirtualProductEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = VirtualProductArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.VirtualProduct"
}
