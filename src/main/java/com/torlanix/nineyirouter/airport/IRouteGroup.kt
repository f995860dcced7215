package com.torlanix.nineyirouter.airport

import com.torlanix.nineyirouter.RouteStored

/**
 * A group of parsed routes that puts itself into the route table.
 */
interface IRouteGroup {
    fun loadInto(atlas: MutableMap<String, RouteStored>)
}
