/*
 * Gives the router constant answers for one route; as a stateless object it returns the same
 * class, key and empty list on every call.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the WalletWelcomeActivity route: key "com.torlanix.base.router.args.WalletWelcomeActivity", no interceptor.
 */
object WalletWelcomeActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = WalletWelcomeActivityArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.WalletWelcomeActivity"
}
