package com.torlanix.base.router

import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.nineyirouter.InterceptorCallback
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

/**
 * Guards the login screen itself: a member who is already signed in doesn't see it again; the
 * navigation stops and [onInterrupt] opens what the member was headed for instead.
 */
class LoginStatusCheckInterceptor(
    private val onInterrupt: (RouteMeta) -> Unit,
) : RouteInterceptor {
    override fun intercept(route: RouteMeta, callback: InterceptorCallback) {
        if (ModuleProvider.getLoginManager().isLoggedIn()) {
            onInterrupt(route)
            callback.onInterrupt(IllegalStateException("already signed in"))
        } else {
            callback.onContinue(route)
        }
    }
}
