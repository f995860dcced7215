/*
 * Defines the route entry for the hot-sale ranking and registers it. hotSaleRouteStoredList opens
 * a NyRouter.createRoute block for a package name, and inside its nyactivity section it calls
 * registerHotSaleRankingActivity, which pairs the activity's class name with
 * HotSaleRankingActivityEntryObj.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.module.hotsale.HotSaleRankingActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteStored
import com.torlanix.nineyirouter.builder.RouteStoredBuilder
import com.torlanix.nineyirouter.entry.RouteEntry
import com.torlanix.nineyirouter.routeargs.RouteEmptyArgs
import kotlin.reflect.KClass

/**
 * Route entry of the hot-sale ranking (HotSaleRankingActivity): key
 * "com.torlanix.base.router.args.HotSaleRankingActivity", no arguments, no interceptor.
 */
object HotSaleRankingActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = RouteEmptyArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.HotSaleRankingActivity"
}

fun RouteStoredBuilder.registerHotSaleRankingActivity() {
    // The class name comes from the activity's Java class, while the entry's key is a separate
    // literal, and the two strings differ.
    setArgs(
        HotSaleRankingActivity::class.java.name,
        HotSaleRankingActivityEntryObj,
    )
}

/** The hot-sale module's routes (HotSaleRouteAtlas). */
fun hotSaleRouteStoredList(packageName: String): List<RouteStored> =
    NyRouter.createRoute(packageName) {
        nyactivity { registerHotSaleRankingActivity() }
    }
