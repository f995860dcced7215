/*
 * Registers the shopping module's generated routes and its destination determiners with the router
 * by extending CustomRouteAtlas. packageName is passed through to createRoutes.
 */
package com.torlanix.router

import com.torlanix.nineyirouter.CustomRouteAtlas
import com.torlanix.nineyirouter.RouteStored
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.createRoutes

class TorlaNixShoppingRouteAtlas(
    val packageName: String,
) : CustomRouteAtlas() {
    override fun routeStoredList(): List<RouteStored> {
        return createRoutes(packageName)
    }

    override fun destinationDeterminers(): List<DestinationDeterminer<*>> {
        // A new list is built on each call. It holds the URL determiners first, then the
        // notification determiners, then the layout template determiners.
        return ArrayList<DestinationDeterminer<*>>().apply {
            addAll(ShoppingUrlDeterminers.getUrlDeterminers())
            addAll(getNotifyDeterminers())
            addAll(getLayoutTemplateDeterminers())
        }
    }
}
