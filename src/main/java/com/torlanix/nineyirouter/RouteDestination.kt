package com.torlanix.nineyirouter

import android.content.Context
import android.os.Bundle

/**
 * A destination that is neither an Activity nor a Fragment; [DestinationNavigator] creates it, hands it
 * the route's data and starts it.
 */
interface RouteDestination {
    fun setPassData(data: Bundle)

    fun start(context: Context)
}
