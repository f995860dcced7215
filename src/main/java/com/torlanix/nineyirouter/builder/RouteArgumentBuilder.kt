/*
 * Collects one route argument's fields through setters and turns them into a RouteArgument, with
 * optional false until it is set.
 */
package com.torlanix.nineyirouter.builder

import com.torlanix.nineyirouter.routeargs.RouteArgument

class RouteArgumentBuilder(private val packageName: String) {

    private var type: String? = null
    private var optional: Boolean = false
    private var defaultValue: String? = null
    private var name: String? = null

    fun setType(type: String?) {
        this.type = type
    }

    fun setOptional(optional: Boolean) {
        this.optional = optional
    }

    fun setDefaultValue(defaultValue: String?) {
        this.defaultValue = defaultValue
    }

    fun setName(name: String?) {
        this.name = name
    }

    /**
     * Throws when type or name was never set. hasDefaultValue is derived from defaultValue, so
     * setDefaultValue(null) leaves the argument without a default.
     */
    fun build(): RouteArgument {
        return RouteArgument(
            type = type ?: throw Exception("route args should have a type"),
            optional = optional,
            defaultValue = defaultValue,
            hasDefaultValue = defaultValue != null,
            name = name ?: throw Exception("route args should have a name"),
            packageName = packageName
        )
    }
}
