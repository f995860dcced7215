/*
 * Wraps a Ktor CookiesStorage so a cookie is read or written by URL string and name.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.CookieEncoding
import io.ktor.http.Url
import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis

class CookieMachineStorageEditor(private val cookiesStorage: CookiesStorage) {


    suspend fun getCookie(url: String, key: String): String? {
        val context = cookiesStorage.get(Url(url))
        // Returns the first cookie with that name, or null when none matches.
        return context.firstOrNull() { it.name == key }?.value
    }


    suspend fun setCookie(url: String, key: String, value: String, minutes: Double?) {
        cookiesStorage.addCookie(
            Url(url),
            Cookie(key, value, encoding = CookieEncoding.RAW, expires = minutes?.let {
                GMTDate(
                    getTimeMillis() + (it * 60 * 1000).toLong()
                )
            })
        )
    }

}
