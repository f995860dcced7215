package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the LegacyDcWeb route: key "com.torlanix.base.router.args.LegacyDcWeb", no interceptor.
 */
object LegacyDcWebEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = LegacyDcWebArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.LegacyDcWeb"
}
