/*
 * Gathers the hot sale module's URL, notification and layout template determiners into one list,
 * in that order, and supplies the stored routes built for the given package name.
 */
package com.torlanix.module.hotsale.router

import com.torlanix.nineyirouter.CustomRouteAtlas
import com.torlanix.nineyirouter.RouteStored
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.hotSaleRouteStoredList

class HotSaleRouteAtlas(private val packageName: String) : CustomRouteAtlas() {

    /**
     * A new list is built on each call.
     */
    override fun destinationDeterminers(): List<DestinationDeterminer<*>> =
        mutableListOf<DestinationDeterminer<*>>().apply {
            addAll(urlDeterminers())
            addAll(notifyDeterminers())
            addAll(layoutTemplateDeterminers())
        }

    override fun routeStoredList(): List<RouteStored> = hotSaleRouteStoredList(packageName)
}
