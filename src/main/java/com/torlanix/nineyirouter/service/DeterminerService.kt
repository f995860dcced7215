package com.torlanix.nineyirouter.service

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/**
 * Asks the registered determiners, in the order they were added, for the route of a URL, a push
 * message or any other object; the first route found wins.
 */
class DeterminerService {
    private val determiners = mutableListOf<DestinationDeterminer<*>>()

    fun addDeterminers(list: List<DestinationDeterminer<*>>) {
        determiners.addAll(list)
    }

    fun resolvePath(path: String, context: Context): RouteMeta? = resolve(path, context)

    @Suppress("UNCHECKED_CAST")
    fun <T> resolve(custom: T, context: Context): RouteMeta? {
        if (custom == null) return null
        determiners.forEach { determiner ->
            if (determiner.getTargetClass().javaObjectType.isInstance(custom)) {
                (determiner as DestinationDeterminer<T>).determine(custom, context)?.let { return it }
            }
        }
        return null
    }
}
