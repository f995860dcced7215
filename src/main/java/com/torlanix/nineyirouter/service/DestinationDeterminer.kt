/*
 * Subclasses turn a target into route metadata: determine calls supports first and calls
 * resolveRoute only for accepted targets, otherwise it returns null.
 */
package com.torlanix.nineyirouter.service

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

abstract class DestinationDeterminer<T> {
    abstract fun getTargetClass(): KClass<*>

    abstract fun supports(target: T): Boolean

    abstract fun resolveRoute(target: T, context: Context): RouteMeta?

    fun determine(target: T, context: Context): RouteMeta? {
        return if (supports(target)) {
            resolveRoute(target, context)
        } else {
            null
        }
    }
}
