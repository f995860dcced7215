/*
 * Named after content redirection but keyed on the ContentFragmentHolderActivity route, with
 * ContentRedirectActivityArgs as its argument class.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the ContentFragmentHolderActivity route: key "com.torlanix.ContentFragmentHolderActivity", no interceptor.
 */
object ContentRedirectEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = ContentRedirectActivityArgs::class

    /**
     * Lacks the base.router.args prefix that most neighbouring keys carry.
     */
    override fun getKey(): String = "com.torlanix.ContentFragmentHolderActivity"
}
