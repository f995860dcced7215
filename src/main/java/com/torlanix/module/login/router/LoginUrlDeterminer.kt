package com.torlanix.module.login.router

import android.content.Context
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * The shop's login page (/V2/Login/Index) opens the app's login screen; with an rt (return target)
 * the link is LoginRtDeterminer's.
 */
object LoginUrlDeterminer : UrlDeterminer() {
    override fun supports(target: String): Boolean {
        return try {
            val uri = Uri.parse(target)
            val path = uri.path ?: return false
            Regex(".*(?i)/V2/Login/Index.*").matches(path) && uri.getQueryParameter("rt") == null
        } catch (e: Exception) {
            false
        }
    }

    override fun resolveRoute(target: String, context: Context): RouteMeta? = NyRouteDestinations.loginMainRoute()
}
