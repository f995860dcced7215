package com.quasatra.app.morpheus.machine.cookiehandler

import com.quasatra.app.morpheus.model.DCEvent
import dataprocess.HttpDataProcess

/**
 * Event definitions for the cookie handler machine
 */
sealed class CookieHandlerEvent : DCEvent() {
    /**
     * Event to get a cookie
     */
    data class GetCookie(
        val dp: HttpDataProcess
    ) : CookieHandlerEvent() {
        /**
         * Type is the enum constant's name, so CookieHandlerEventType.from maps it back regardless
         * of case.
         */
        override val type = CookieHandlerEventType.GET_COOKIE.name
        override val payload: Map<String, Any>
            get() = TODO("Not yet implemented")
    }

    /**
     * Event to set a cookie
     */
    data class SetCookie(
        val dp: HttpDataProcess
    ) : CookieHandlerEvent() {
        override val type = CookieHandlerEventType.SET_COOKIE.name
        /**
         * The process object is exposed under the "$dp" key; the backslash only keeps Kotlin from
         * reading it as a template.
         */
        override val payload: Map<String, Any>
            get() = mapOf("\$dp" to dp)
    }
}
