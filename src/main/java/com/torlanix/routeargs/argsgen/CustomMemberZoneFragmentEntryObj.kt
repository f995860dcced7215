/*
 * A fixed description of the CustomMemberZoneFragment route, pairing its key with RouteEmptyArgs.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.nineyirouter.routeargs.RouteEmptyArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the CustomMemberZoneFragment route: key "com.torlanix.base.router.args.CustomMemberZoneFragment", no interceptor.
 */
object CustomMemberZoneFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = RouteEmptyArgs::class

    /**
     * Returned as a constant, so repeated lookups always see the same key.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.CustomMemberZoneFragment"
}
