package com.torlanix.nineyirouter.routeargs

import android.os.Bundle

/**
 * One declared argument of a route: its type name (as [RouteArgType.fromArgType] reads it), whether it may
 * be left out, and its default written as text.
 */
class RouteArgument(
    val type: String,
    val packageName: String?,
    val optional: Boolean,
    val defaultValue: String?,
    val hasDefaultValue: Boolean,
    val name: String,
) {
    /**
     * Writes the default into [bundle]: the parsed default when one is declared, else null for an optional
     * argument; a required argument without default writes nothing.
     */
    fun putDefaultValue(bundle: Bundle) {
        val argType = RouteArgType.fromArgType(type, packageName)
        if (hasDefaultValue && defaultValue != null) {
            argType.parseAndPut(bundle, name, defaultValue)
        } else if (optional) {
            argType.putNull(bundle, name)
        }
    }

    override fun toString(): String =
        "RouteArgument(name=$name, type=$type, optional=$optional, defaultValue=$defaultValue)"
}
