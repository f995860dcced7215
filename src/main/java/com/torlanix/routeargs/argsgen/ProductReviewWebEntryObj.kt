/*
 * Gives the router this route's fixed answers; as a stateless object it returns the same values on
 * every call.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.ProductReviewWebArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the ProductReviewWeb route: key "com.torlanix.base.router.args.ProductReviewWeb", no interceptor.
 */
object ProductReviewWebEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = ProductReviewWebArgs::class

    /**
     * The key is a literal, not the argument class's name, and it drops that class's Args suffix.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.ProductReviewWeb"
}
