/*
 * Describes one route with fixed values held in a stateless object.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.nineyirouter.entry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route entry of the QuestionInsert route: key "com.torlanix.base.router.args.QuestionInsert", no interceptor.
 */
object QuestionInsertEntryObj : RouteEntry {
    override fun getInterceptorNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = QuestionInsertFragmentArgs::class

    /**
     * The key omits the FragmentArgs part of the argument class's name, and nothing in the code
     * ties the two together.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.QuestionInsert"
}
