/*
 * Gives the O2OLocationListFragment key and the O2OLocationListFragmentArgs argument class from
 * constants.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the O2OLocationListFragment route: key "com.torlanix.base.router.args.O2OLocationListFragment", no interceptor.
 */
object O2OLocationListFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    /**
     * The argument class lives in the same package path that the key string spells out.
     */
    override fun getArgsClass(): KClass<*> = O2OLocationListFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.O2OLocationListFragment"
}
