package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the MainActivity route: key "com.torlanix.base.router.args.MainActivity", no interceptor.
 */
object MainActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = MainActivityArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.MainActivity"
}
