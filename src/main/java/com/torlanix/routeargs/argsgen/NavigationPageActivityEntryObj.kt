/*
 * Supplies the navigation page route entry: a fixed key, RouteEmptyArgs as its argument class, and
 * no interceptors.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.NavigationPageActivityEntry
import com.torlanix.nineyirouter.routeargs.RouteEmptyArgs
import kotlin.reflect.KClass

object NavigationPageActivityEntryObj : NavigationPageActivityEntry {
    override fun getInterceptorNames(): List<String> {
        // The apply block adds nothing, so each call returns a new, empty list.
        return arrayListOf<String>().apply {
        }
    }

    override fun getArgsClass(): KClass<*> = RouteEmptyArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.NavigationPageActivity"
}
