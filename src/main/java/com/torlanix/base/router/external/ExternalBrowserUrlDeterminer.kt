/*
 * Routes string targets to an external view intent when they match a configured external-browser
 * pattern. supports tests the target against each regex from NyConfigV2.getExternalBrowser(), and
 * resolveRoute builds an ACTION_VIEW route with FLAG_ACTIVITY_NEW_TASK.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.StringUtils
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

class ExternalBrowserUrlDeterminer : DestinationDeterminer<String>() {
    override fun getTargetClass(): KClass<String> {
        return String::class
    }

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        return NyRouteDestinations.externalDestinationRoute(
            target,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW
        )
    }

    override fun supports(target: String): Boolean {
        // An empty pattern list makes any() false, so no target is supported.
        return NyConfigV2.getExternalBrowser().any {
            StringUtils.matchesRegex(target, it)
        }
    }
}
