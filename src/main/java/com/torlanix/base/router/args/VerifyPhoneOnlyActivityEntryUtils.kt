/*
 * Adds a shortcut on NyRouteDestinations that builds the phone-verification route from only the
 * shouldSetPassword flag, leaving every other VerifyPhoneOnlyActivityArgs field at its constructor
 * default.
 */
@file:JvmName("VerifyPhoneOnlyActivityEntryUtils")

package com.torlanix.base.router.args

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildVerifyPhoneOnlyRoute

@JvmOverloads
fun NyRouteDestinations.verifyPhoneRoute(shouldSetPassword: Boolean = false): RouteMeta {
    return buildVerifyPhoneOnlyRoute(VerifyPhoneOnlyActivityArgs(shouldSetPassword = shouldSetPassword)
    )
}
