/*
 * Supplies fixed answers for one route; the key is a literal, not computed from
 * StampPointPageWebFragmentArg, so renaming that class leaves the key unchanged.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.StampPointPageWebFragmentArg
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the StampPointPageWebFragment route: key "com.torlanix.base.router.args.StampPointPageWebFragment", no interceptor.
 */
object StampPointPageWebFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = StampPointPageWebFragmentArg::class

    override fun getKey(): String = "com.torlanix.base.router.args.StampPointPageWebFragment"
}
