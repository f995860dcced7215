package com.torlanix.nineyirouter

import androidx.annotation.XmlRes
import com.torlanix.nineyirouter.service.DestinationDeterminer

/**
 * You can create your own xml.
 */
open class CustomRouteAtlas {
    /**
     * A null value means no xml routes are added for this atlas.
     */
    @XmlRes
    open fun routeXmlResource(): Int? = null

    /**
     * Whether contains your destinations or pass destinations, determiner can figure out the right way to get there.
     */
    open fun destinationDeterminers(): List<DestinationDeterminer<*>> = emptyList()

    /**
     * Store route info privately.
     */
    open fun routeStoredList(): List<RouteStored> = emptyList()
}
