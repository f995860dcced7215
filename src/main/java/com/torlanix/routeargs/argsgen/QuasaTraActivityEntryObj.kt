/*
 * Supplies constant answers for one route; the key string is typed out rather than taken from
 * QuasaTraActivityArgs, so renaming that class leaves the key unchanged.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the QuasaTraActivity route: key "com.torlanix.base.router.args.QuasaTraActivity", no interceptor.
 */
object QuasaTraActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = QuasaTraActivityArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.QuasaTraActivity"
}
