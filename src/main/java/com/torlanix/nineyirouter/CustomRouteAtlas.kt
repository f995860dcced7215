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
    @get:XmlRes
    open val routeXmlResource: Int?
        get() = null

    /**
     * Whether contains your destinations or pass destinations, determiner can figure out the right way to get there.
     */
    open val destinationDeterminers: List<DestinationDeterminer<*>>
        get() = emptyList()

    /**
     * Store route info privately.
     */
    open val routeStoredList: List<RouteStored>
        get() = emptyList()
}
