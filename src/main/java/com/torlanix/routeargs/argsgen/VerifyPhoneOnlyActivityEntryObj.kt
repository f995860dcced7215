/*
 * Describes one route with constants; the key is written out rather than read from
 * VerifyPhoneOnlyActivityArgs, so renaming one leaves the other unchanged.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the VerifyPhoneOnlyActivity route: key "com.torlanix.base.router.args.VerifyPhoneOnlyActivity", no interceptor.
 */
object VerifyPhoneOnlyActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = VerifyPhoneOnlyActivityArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.VerifyPhoneOnlyActivity"
}
