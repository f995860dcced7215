/*
 * Maps the MemberCardManagerActivity route to MemberCardManagerActivityArgs using the three
 * RouteEntry overrides.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the MemberCardManagerActivity route: key "com.torlanix.base.router.args.MemberCardManagerActivity", no interceptor.
 */
object MemberCardManagerActivityEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    /**
     * Swapping this class changes the argument type bound to the key without touching the key
     * string.
     */
    override fun getArgsClass(): KClass<*> = MemberCardManagerActivityArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.MemberCardManagerActivity"
}
