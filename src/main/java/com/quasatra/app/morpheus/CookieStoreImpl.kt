/*
 * Adapts a Ktor cookie storage to the string-based CookieStore calls while also serving as a Ktor
 * CookiesStorage, so one object can back an HTTP client and answer app-level reads and writes.
 * Every call forwards to the wrapped storage, which by default accepts all cookies.
 */
package com.quasatra.app.morpheus

import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis

class CookieStoreImpl constructor(
    private val cookiesStorage: CookiesStorage = AcceptAllCookiesStorage(),
) : CookieStore, CookiesStorage {

    companion object {
        private const val MINUTE_MILLIS: Long = 60000
    }

    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) = cookiesStorage.addCookie(requestUrl, cookie)

    override fun close() = cookiesStorage.close()

    override suspend fun get(requestUrl: Url): List<Cookie> = cookiesStorage.get(requestUrl)

    override suspend fun getCookie(url: String, key: String?): String? {
        val cookies = cookiesStorage.get(Url(url))
        // Cookie names are non-null, so a null key matches nothing and the result is null.
        return cookies.find { it.name == key }?.value
    }

    override suspend fun setCookie(url: String, key: String, value: String, minutes: Double?) {
        cookiesStorage.addCookie(
            Url(url),
            Cookie(key, value, expires = minutes?.let {
                // Minutes are converted only here. For example, 1.5 minutes adds 90000 ms to the
                // current time, and null minutes leaves the expiry unset.
                GMTDate(getTimeMillis() + (it * MINUTE_MILLIS).toLong())
            })
        )
    }
}
