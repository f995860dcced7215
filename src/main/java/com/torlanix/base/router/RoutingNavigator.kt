package com.torlanix.base.router

import android.content.Context
import com.torlanix.base.modulecontract.navigator.INavigator
import com.torlanix.nineyirouter.RouteMeta

/**
 * A navigator for a destination that the router resolved: navigating opens the route.
 */
class RoutingNavigator(private val routeMeta: RouteMeta) : INavigator {
    override fun navigate(context: Context?) {
        routeMeta.navigate(context)
    }
}
