package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.base.utils.ThirdPartyUtils
import com.torlanix.base.utils.router.RedirectApp
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

class ThirdPartyUrlDeterminer : DestinationDeterminer<String>() {

    /**
     * Written by supports and read by resolveRoute; a supports call for another target in between
     * changes which package is used.
     */
    var packageName: String? = null

    override fun getTargetClass(): KClass<String> {
        return String::class
    }

    override fun resolveRoute(target: String, context: Context): RouteMeta {
        // When the app is not installed, the user gets the store listing instead of the original
        // target.
        val directToGoogleStore = ThirdPartyUtils.isAppInstalled(context, packageName.orEmpty()).not()
        val scheme = if (directToGoogleStore) {
            "market://details?id=$packageName"
        } else {
            target
        }
        return NyRouteDestinations.externalDestinationRoute(
            scheme,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW
        )
    }

    override fun supports(target: String): Boolean {
        val uri = Uri.parse(target) ?: return false
        val scheme = uri.scheme
        val host = uri.host
        // The first RedirectApp whose domain contains the host, or whose scheme contains the URI
        // scheme, wins; with no match, packageName becomes null and supports returns false.
        val app = RedirectApp.values().find {
            when (scheme) {
                "http", "https" -> it.domain.contains(host)
                else -> it.scheme.contains(scheme)
            }
        }

        // supports stores the matched package for resolveRoute, so supports must run first on the
        // same instance.
        packageName = app?.packageName

        return packageName != null
    }
}
