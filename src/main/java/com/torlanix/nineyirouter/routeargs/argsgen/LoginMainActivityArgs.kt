/*
 * Carries the login screen's seven arguments through a Bundle: toBundle stores each one under its
 * property name, including a nested RouteMeta and a nested Bundle, and fromBundle reads every one
 * with getArgOrNull, so all of them may be missing.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

/**
 * Arguments of the login screen: the route to open after login, the login fragment to show with its arguments, and the callback scheme and tokens of the flow that asked for login.
 */
data class LoginMainActivityArgs(
    val routeMeta: RouteMeta? = null,
    val realFragmentName: String? = null,
    val realScheme: String? = null,
    val realArguments: Bundle? = null,
    val authToken: String? = null,
    val redirectUrl: String? = null,
    val clearTopAfterLogin: Boolean = false,
) : RouteArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // RouteMeta goes in as a value of its own class, and realArguments goes in as a Bundle
        // inside the result, so reading them back relies on the class loader set in fromBundle.
        RouteMeta::class.java.putArg(result, this.routeMeta, "routeMeta")
        String::class.java.putArg(result, this.realFragmentName, "realFragmentName")
        String::class.java.putArg(result, this.realScheme, "realScheme")
        Bundle::class.java.putArg(result, this.realArguments, "realArguments")
        String::class.java.putArg(result, this.authToken, "authToken")
        String::class.java.putArg(result, this.redirectUrl, "redirectUrl")
        Boolean::class.java.putArg(result, this.clearTopAfterLogin, "clearTopAfterLogin")
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginMainActivityArgs {
            // Needed before the RouteMeta read, since unparceling a custom class uses the Bundle's
            // class loader.
            args.classLoader = LoginMainActivityArgs::class.java.classLoader
            // Only clearTopAfterLogin has a fallback; an empty Bundle gives all nulls and false,
            // which makes an object equal to LoginMainActivityArgs().
            return LoginMainActivityArgs(
                args.getArgOrNull(RouteMeta::class.java, "routeMeta"),
                args.getArgOrNull(String::class.java, "realFragmentName"),
                args.getArgOrNull(String::class.java, "realScheme"),
                args.getArgOrNull(Bundle::class.java, "realArguments"),
                args.getArgOrNull(String::class.java, "authToken"),
                args.getArgOrNull(String::class.java, "redirectUrl"),
                args.getArgOrNull(Boolean::class.java, "clearTopAfterLogin") ?: false,
            )
        }
    }
}
