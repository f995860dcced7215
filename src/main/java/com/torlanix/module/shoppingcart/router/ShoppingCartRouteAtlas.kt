/*
 * Gives the router this module's route list, which is built from the generated list for the
 * package name passed in.
 */
package com.torlanix.module.shoppingcart.router

import com.torlanix.nineyirouter.CustomRouteAtlas
import com.torlanix.nineyirouter.RouteStored
import com.torlanix.routeargs.argsgen.shoppingCartRouteStoredList

class ShoppingCartRouteAtlas(val packageName: String) : CustomRouteAtlas() {
    override fun routeStoredList(): List<RouteStored> {
        return shoppingCartRouteStoredList(packageName)
    }
}
