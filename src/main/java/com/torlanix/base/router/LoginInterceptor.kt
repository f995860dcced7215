package com.torlanix.base.router

import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.nineyirouter.InterceptorCallback
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

/**
 * Guards a member screen: a signed-in user goes on; anyone else is sent to the login screen, which
 * opens the guarded route after login, and this navigation stops.
 */
class LoginInterceptor : RouteInterceptor {
    override fun intercept(route: RouteMeta, callback: InterceptorCallback) {
        if (ModuleProvider.getLoginManager().isLoggedIn()) {
            callback.onContinue(route)
        } else {
            NyRouteDestinations.loginMainRoute(afterfDestination = route).navigate(route.context)
            callback.onInterrupt(IllegalStateException("${route.key} needs a signed-in member"))
        }
    }
}
