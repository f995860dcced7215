/*
 * Suspending contract for storing and reading named cookie values keyed by a URL string.
 */
package com.quasatra.app.morpheus

interface CookieStore {
    suspend fun setCookie(url: String, key: String, value: String, minutes: Double?)
    suspend fun getCookie(url: String, key: String?): String?
}
