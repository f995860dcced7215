/*
 * Registers nothing itself and only answers the RouteEntry methods for the
 * BindingFavoriteLocationFragment key, pairing it with BindingFavoriteLocationFragmentArgs.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the BindingFavoriteLocationFragment route: key "com.torlanix.base.router.args.BindingFavoriteLocationFragment", no interceptor.
 */
object BindingFavoriteLocationFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    /**
     * A KClass reference, and no arguments object is created here.
     */
    override fun getArgsClass(): KClass<*> = BindingFavoriteLocationFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.BindingFavoriteLocationFragment"
}
