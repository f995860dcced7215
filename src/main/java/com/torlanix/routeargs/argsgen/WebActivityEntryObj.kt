package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the WebViewContentActivity route: key "com.torlanix.web.WebViewContentActivity", no interceptor.
 */
object WebActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = WebActivityArgs::class

    override fun getKey(): String = "com.torlanix.web.WebViewContentActivity"
}
