package com.torlanix.nineyirouter

import android.os.Bundle
import androidx.annotation.IdRes
import com.torlanix.nineyirouter.airport.RouteType
import com.torlanix.nineyirouter.routeargs.RouteArgument

/**
 * Stores route information parsed by [RouteInflater].
 *
 * Besides the route's key, destination type and name, it keeps the route's arguments,
 * interceptors and parent info, and can be turned into a [RouteMeta].
 *
 * @property key The key of this route
 * @property type The type of destination (Activity, Fragment, etc.)
 * @property name The class name of the destination component
 * @property resourceId The resource ID of the destination
 * @property flags Intent flags for activity routes
 * @property enterAnim Enter animation value
 * @property exitAnim Exit animation value
 * @property defaultArgs Default arguments for the route
 */
class RouteStored(
    val key: String,
    val type: RouteType,
    val name: String,
    @IdRes val resourceId: Int,
    val flags: Int?,
    val enterAnim: Int = -1,
    val exitAnim: Int = -1,
    val defaultArgs: Bundle = Bundle(),
) {
    /**
     * Arguments and interceptors are kept in the order their tags appear in the XML.
     */
    val arguments = mutableListOf<RouteArgument>()
    val interceptors = mutableListOf<String>()
    var parentInfo: ParentRouteTransInfo? = null

    /** Reads the route's args class from a bundle (throws when a required one is missing); null for XML routes. */
    var argsReader: ((Bundle) -> Unit)? = null

    fun addArgument(argument: RouteArgument) {
        arguments.add(argument)
    }

    fun addInterceptor(interceptor: String) {
        interceptors.add(interceptor)
    }

    fun attachParent(upperKey: String, createArg: (() -> RouteArgument?)?) {
        // Parent info is kept only for fragment routes; for other types the call has no effect.
        if (type == RouteType.FRAGMENT) {
            val route = ParentRouteTransInfo(upperKey)
            // createArg may be null or return null, in which case the parent info carries no
            // arguments.
            createArg?.invoke()?.putDefaultValue(route.bundle)
            this.parentInfo = route
        }
    }

    /**
     * The live defaultArgs bundle is passed to putIn, so whatever it writes changes this route's
     * defaults.
     */
    fun applyDefaultArgs(putIn: (Bundle) -> Unit) {
        putIn(defaultArgs)
    }

    /**
     * arguments, interceptors and parentInfo are not part of equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteStored) return false

        if (key != other.key) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (resourceId != other.resourceId) return false
        if (flags != other.flags) return false
        if (enterAnim != other.enterAnim) return false
        if (exitAnim != other.exitAnim) return false
        if (defaultArgs != other.defaultArgs) return false

        return true
    }

    /**
     * Uses the same fields as equals; the two must change together.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + resourceId.hashCode()
        result = 31 * result + (flags?.hashCode() ?: 0)
        result = 31 * result + enterAnim.hashCode()
        result = 31 * result + exitAnim.hashCode()
        result = 31 * result + defaultArgs.hashCode()
        return result
    }

    fun toRouteMeta(): RouteMeta = Bundle().let {
        // Defaults go into a fresh bundle, so adding entries to the meta's bundle does not alter
        // this route's defaults.
        it.putAll(defaultArgs)
        // interceptors and arguments are passed as the same list objects, not copied here.
        RouteMeta(
            key,
            type,
            name,
            resourceId,
            it,
            interceptors,
            arguments,
            parentInfo,
        ).apply {
            flags = this@RouteStored.flags
            enterAnim = this@RouteStored.enterAnim
            exitAnim = this@RouteStored.exitAnim
        }
    }

    override fun toString(): String {
        return "RouteStored(key=$key, type=$type, name=$name, id=$resourceId, flags=$flags, enterAnim=$enterAnim, exitAnim=$exitAnim, defaultArgs=$defaultArgs)"
    }
}
