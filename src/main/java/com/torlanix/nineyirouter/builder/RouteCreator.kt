/*
 * Turns builder blocks into RouteStored entries for one package and keeps them in call order: each
 * public adder tags its block with a RouteType for add, and storedRoutes returns a copy of the
 * list.
 */
package com.torlanix.nineyirouter.builder

import com.torlanix.nineyirouter.RouteStored
import com.torlanix.nineyirouter.airport.RouteType

/**
 * Collects the routes that a package declares in code, in the order they are declared.
 */
class RouteCreator(private val packageName: String) {
    private val routes = mutableListOf<RouteStored>()

    fun nyactivity(register: RouteStoredBuilder.() -> Unit) = add(RouteType.ACTIVITY, register)

    fun nyfragment(register: RouteStoredBuilder.() -> Unit) = add(RouteType.FRAGMENT, register)

    fun nydestination(register: RouteStoredBuilder.() -> Unit) = add(RouteType.DESTINATION, register)

    fun storedRoutes(): List<RouteStored> = routes.toList()

    private fun add(type: RouteType, register: RouteStoredBuilder.() -> Unit) {
        // Nothing checks the list here, so declaring the same route again appends a second entry.
        routes.add(RouteStoredBuilder(packageName, type).apply(register).build())
    }
}
