/*
 * Pairs the MyTradesDetail route key with MyTradesDetailFragmentArgs as its argument class.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the MyTradesDetail route: key "com.torlanix.base.router.args.MyTradesDetail", no interceptor.
 */
object MyTradesDetailEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = MyTradesDetailFragmentArgs::class

    /**
     * The key drops the Fragment suffix that the argument class keeps.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.MyTradesDetail"
}
