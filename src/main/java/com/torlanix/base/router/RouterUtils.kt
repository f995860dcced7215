package com.torlanix.base.router

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta

/**
 * Hands a built route to callers that need it in another form: the intent that opens it (for an
 * activity result launcher) or the route itself to navigate.
 */
object RouterUtils {

    @JvmStatic
    fun toIntent(routeMeta: RouteMeta, context: Context): Intent = routeMeta.toIntent(context)

    @JvmStatic
    fun wrapRoute(routeMeta: RouteMeta): RouteMeta = routeMeta
}
