package com.torlanix.module.login.router

import android.content.Context
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * The shop's third-party sign-in page (a path under ThirdPartyAuth) opens in the login module's
 * third-party web page.
 */
object ThirdPartyAuthUrlDeterminer : UrlDeterminer() {
    override fun supports(target: String): Boolean {
        return try {
            val path = Uri.parse(target).path ?: return false
            Regex(".*(?i)/ThirdPartyAuth.*").matches(path)
        } catch (e: Exception) {
            false
        }
    }

    override fun resolveRoute(target: String, context: Context): RouteMeta? =
        NyRouteDestinations.loginThirdPartyReadyWebRoute(extraUrl = target)
}
