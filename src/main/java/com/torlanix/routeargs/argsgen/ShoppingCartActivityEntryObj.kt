/*
 * Defines the cart screen's route entry, a function that registers it under the activity's Java
 * class name, and the cart module's route list, which runs three such registrations through
 * NyRouter.createRoute for a given package name.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteStored
import com.torlanix.nineyirouter.builder.RouteStoredBuilder
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the ShoppingCartActivity route: key "com.torlanix.base.router.args.ShoppingCartActivity", no interceptor.
 */
object ShoppingCartActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = ShoppingCartActivityArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.ShoppingCartActivity"
}

/**
 * Maps ShoppingCartActivity's fully qualified class name to the entry above.
 */
fun RouteStoredBuilder.registerShoppingCartActivity() {
    setArgs(
        ShoppingCartActivity::class.java.name,
        ShoppingCartActivityEntryObj,
    )
}

/** The shopping cart module's routes (ShoppingCartRouteAtlas). */
fun shoppingCartRouteStoredList(packageName: String): List<RouteStored> =
    NyRouter.createRoute(packageName) {
        // Each registration sits in its own nyactivity block; the other two functions are defined
        // beside their entry objects in this package.
        nyactivity { registerShoppingCartActivity() }
        nyactivity { registerShoppingCartV2() }
        nyactivity { registerPromotionGiftCatalogActivity() }
    }
