/*
 * Pairs the gift catalog screen's class name with its constant route entry, and the register
 * function below puts that pair into a route builder.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog.PromotionGiftCatalogActivity
import com.torlanix.nineyirouter.builder.RouteStoredBuilder
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the promotion gift catalog: key "com.torlanix.base.router.args.PromotionGiftCatalogActivity"
 * (buildPromotionGiftCatalogRoute), no interceptor.
 */
object PromotionGiftCatalogActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = PromotionGiftCatalogArg::class

    override fun getKey(): String = "com.torlanix.base.router.args.PromotionGiftCatalogActivity"
}

/**
 * Registers under the activity's fully qualified Java class name rather than under the entry's
 * key; shoppingCartRouteStoredList calls this inside an nyactivity block.
 */
fun RouteStoredBuilder.registerPromotionGiftCatalogActivity() {
    setArgs(
        PromotionGiftCatalogActivity::class.java.name,
        PromotionGiftCatalogActivityEntryObj,
    )
}
