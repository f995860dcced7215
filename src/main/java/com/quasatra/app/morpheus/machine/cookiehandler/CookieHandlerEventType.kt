/*
 * Lists the cookie handler event types and resolves a string to one, ignoring case.
 */
package com.quasatra.app.morpheus.machine.cookiehandler

enum class CookieHandlerEventType {
    GET_COOKIE,
    SET_COOKIE;

    companion object {
        fun from(event: String?): CookieHandlerEventType? {
            // Null or unmatched input yields null.
            return entries.find { it.name.equals(event, ignoreCase = true) }
        }
    }
}
