@file:JvmName("DCCookieKt")

package com.quasatra.app.morpheus.model.cookie

import io.ktor.http.CookieEncoding
import io.ktor.util.date.GMTDate

/**
 * Always empty as declared, so anything iterating it sees no URLs.
 */
val DCApiUrls = emptyList<String>()

/**
 * Converts a Ktor client [io.ktor.http.Cookie] into a [DCCookie] model.
 * This function maps all the relevant fields from the Ktor cookie to our custom DCCookie class.
 *
 * @return A new DCCookie instance with data copied from the Ktor cookie
 */
fun io.ktor.http.Cookie.toDCCookie() = DCCookie(
    name = name,
    value = value,
    maxAge = maxAge ?: 0,
    expires = expires?.timestamp,
    domain = domain,
    path = path,
    secure = secure,
    httpOnly = httpOnly,
    extensions = extensions
)

/**
 * Converts a [DCCookie] model back into a Ktor client [io.ktor.http.Cookie].
 * The name is kept as is and the path defaults to "/" when missing.
 *
 * @return A new Ktor Cookie instance with data copied from the DCCookie
 */
fun DCCookie.toKtorCookie() = io.ktor.http.Cookie(
    name = name,
    value = value,
    maxAge = maxAge,
    expires = expires?.let { GMTDate(it) },
    domain = domain,
    path = path ?: "/",
    secure = secure,
    httpOnly = httpOnly,
    extensions = extensions,
    encoding = CookieEncoding.RAW
)
