/*
 * Supplies constant answers for one route; the key is a literal that matches
 * RewardPointTabFragmentArgs minus its Args suffix, so changing either one leaves the other as it
 * is.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the RewardPointTabFragment route: key "com.torlanix.base.router.args.RewardPointTabFragment", no interceptor.
 */
object RewardPointTabFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = RewardPointTabFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.RewardPointTabFragment"
}
