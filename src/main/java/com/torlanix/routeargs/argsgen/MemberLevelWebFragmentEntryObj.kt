/*
 * Answers RouteEntry for the MemberLevelWebFragment route, naming MemberLevelWebFragmentArgs as
 * its argument class.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.MemberLevelWebFragmentArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the MemberLevelWebFragment route: key "com.torlanix.base.router.args.MemberLevelWebFragment", no interceptor.
 */
object MemberLevelWebFragmentEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    /**
     * Only a class reference, and no instances are made in this object.
     */
    override fun getArgsClass(): KClass<*> = MemberLevelWebFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.MemberLevelWebFragment"
}
