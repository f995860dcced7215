package com.torlanix.routeargs.argsgen

import com.torlanix.nineyirouter.routeargs.RouteEmptyArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the WalletWelcomeActivity route: key "com.torlanix.base.router.args.WalletWelcomeActivity", no interceptor.
 */
object WalletWelcomeActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = RouteEmptyArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.WalletWelcomeActivity"
}
