/*
 * Maps the AddOnsExtraPurchaseListWeb key to its own argument class,
 * AddOnsExtraPurchaseListWebArgs, through the three RouteEntry methods.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the AddOnsExtraPurchaseListWeb route: key "com.torlanix.base.router.args.AddOnsExtraPurchaseListWeb", no interceptor.
 */
object AddOnsExtraPurchaseListWebEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    /**
     * The class reference and the key string below are independent, so renaming one does not
     * rename the other.
     */
    override fun getArgsClass(): KClass<*> = AddOnsExtraPurchaseListWebArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.AddOnsExtraPurchaseListWeb"
}
