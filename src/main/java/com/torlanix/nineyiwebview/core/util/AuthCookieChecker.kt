/*
 * Checks whether the WebView cookie store holds, for a given URL, an auth cookie whose value
 * equals currentAuth. currentAuth must be set first; while it is null, hasAuth returns false
 * without reading any cookies.
 */
package com.torlanix.nineyiwebview.core.util

import android.webkit.CookieManager

private const val COOKIE_NAME_AUTH = "auth"

private const val COOKIE_REGEX_GROUP_KEY = "key"

private const val COOKIE_REGEX_GROUP_VALUE = "value"

class AuthCookieChecker {

    private val cookieManager = CookieManager.getInstance()

    var currentAuth: String? = null

    /**
     * Splits the cookie header on ';'. For example, 'a=1; auth=XYZ' yields ' auth=XYZ', whose key
     * becomes 'auth' once spaces are stripped. The result is true if any piece matches, with both
     * key and value compared ignoring case.
     */
    fun hasAuth(url: String): Boolean {
        return currentAuth?.let { cookieAuth ->
            cookieManager?.getCookie(url)?.split(";")?.firstOrNull {
                val pattern = Regex("(?<$COOKIE_REGEX_GROUP_KEY>.*?)=(?<$COOKIE_REGEX_GROUP_VALUE>.*?)").toPattern()
                val matcher = pattern.matcher(it)
                var hasAuth = false
                // The loop body runs at most once. matches() must cover the whole piece, so a
                // piece without '=' is skipped.
                while (matcher.matches()) {
                    val key = matcher.group(COOKIE_REGEX_GROUP_KEY)?.replace(" ", "")
                    val value = matcher.group(COOKIE_REGEX_GROUP_VALUE)?.replace(" ", "")
                    if (key.equals(COOKIE_NAME_AUTH, ignoreCase = true) && value.equals(cookieAuth, ignoreCase = true)) {
                        hasAuth = true
                        break
                    }
                    break
                }
                hasAuth
            }
        } != null
    }
}
