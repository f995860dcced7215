/*
 * Maps the MyTradesOrder route key to MyTradesOrderArgs through the RouteEntry overrides.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the MyTradesOrder route: key "com.torlanix.base.router.args.MyTradesOrder", no interceptor.
 */
object MyTradesOrderEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    /**
     * The argument class name matches the key's last segment with Args added.
     */
    override fun getArgsClass(): KClass<*> = MyTradesOrderArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.MyTradesOrder"
}
