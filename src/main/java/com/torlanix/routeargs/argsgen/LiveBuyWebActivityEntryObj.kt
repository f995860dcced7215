/*
 * Pairs the LiveBuyWebActivity route key with LiveBuyWebActivityArgs, answering the RouteEntry
 * methods from constants.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.LiveBuyWebActivityArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the LiveBuyWebActivity route: key "com.torlanix.base.router.args.LiveBuyWebActivity", no interceptor.
 */
object LiveBuyWebActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    /**
     * The argument class shares the route's name with Args appended, but only this line links
     * them.
     */
    override fun getArgsClass(): KClass<*> = LiveBuyWebActivityArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.LiveBuyWebActivity"
}
