/*
 * Ties the AccumulativeConsumptionWebFragment route key to AccumulativeConsumptionWebFragmentArgs,
 * the class given for that route's arguments.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.AccumulativeConsumptionWebFragmentArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the AccumulativeConsumptionWebFragment route: key "com.torlanix.base.router.args.AccumulativeConsumptionWebFragment", no interceptor.
 */
object AccumulativeConsumptionWebFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    /**
     * Hands back the class object, not an instance, and this entry holds no argument values
     * itself.
     */
    override fun getArgsClass(): KClass<*> = AccumulativeConsumptionWebFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.AccumulativeConsumptionWebFragment"
}
