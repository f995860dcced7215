package com.torlanix.nineyirouter.airport

/**
 * Kind of destination a route leads to; UNKNOWN marks the router's fallback route.
 */
enum class RouteType {
    ACTIVITY,
    FRAGMENT,
    DESTINATION,
    UNKNOWN,
}
