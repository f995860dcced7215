/*
 * Implements ProductPageActivityEntry rather than RouteEntry directly, so it fits wherever that
 * type is expected, with ProductPageActivityArgs as its argument class.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.ProductPageActivityEntry
import kotlin.reflect.KClass

/**
 * Route entry of the ProductPageActivity route: key "com.torlanix.base.router.args.ProductPageActivity", no interceptor.
 */
object ProductPageActivityEntryObj : ProductPageActivityEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = ProductPageActivityArgs::class

    /**
     * A fixed literal under base.router.args.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.ProductPageActivity"
}
