/*
 * Builds the route's destination class by reflection, hands it the route's pass data, starts it
 * with the context, then reports arrival.
 */
package com.torlanix.nineyirouter

import android.content.Context
import com.torlanix.nineyirouter.navigator.INavigator

class DestinationNavigator : INavigator {
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    override fun navigate(route: RouteMeta, context: Context, onArrival: ((RouteMeta) -> Unit)?) {
        (route.destinationClass.newInstance() as RouteDestination)
            .also { it.setPassData(route.passData()) }
            .start(context)
        // This runs only if start returns without throwing.
        onArrival?.invoke(route)
    }
}
