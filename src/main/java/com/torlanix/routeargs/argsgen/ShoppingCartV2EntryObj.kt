/*
 * Holds the web cart's constant route entry and the function that registers it with a route
 * builder.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2
import com.torlanix.nineyirouter.builder.RouteStoredBuilder
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the web cart: key "com.torlanix.base.router.args.ShoppingCartV2" (buildShoppingCartV2Route), no
 * interceptor.
 */
object ShoppingCartV2EntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = ShoppingCartV2Arg::class

    override fun getKey(): String = "com.torlanix.base.router.args.ShoppingCartV2"
}

/**
 * Keyed by ShoppingCartV2's fully qualified Java class name; shoppingCartRouteStoredList calls
 * this inside its own nyactivity block.
 */
fun RouteStoredBuilder.registerShoppingCartV2() {
    setArgs(
        ShoppingCartV2::class.java.name,
        ShoppingCartV2EntryObj,
    )
}
