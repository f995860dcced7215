package com.torlanix.nineyirouter.navigator

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/**
 * Opens one kind of destination; [onArrival] is called once it is shown.
 */
interface INavigator {
    fun navigate(route: RouteMeta, context: Context, onArrival: ((RouteMeta) -> Unit)?)
}
