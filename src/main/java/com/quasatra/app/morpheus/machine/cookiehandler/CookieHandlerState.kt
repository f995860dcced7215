/*
 * The states a cookie handler machine reports, Initializing and Ready, each printing its bare
 * name.
 */
package com.quasatra.app.morpheus.machine.cookiehandler

sealed class CookieHandlerState {

    data object Initializing : CookieHandlerState() {
        override fun toString(): String = "Initializing"
    }

    data object Ready : CookieHandlerState() {
        override fun toString(): String = "Ready"
    }
}
