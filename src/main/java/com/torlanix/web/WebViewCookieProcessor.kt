package com.torlanix.web

import android.content.Context
import android.webkit.CookieManager
import com.torlanix.utils.CookieHelper

/**
 * Keeps a web page's cookies in step with the app (the nywebview pages: product reviews, design
 * pages): the member's auth cookies and the app version, with the language and currency, on every
 * shop domain; cookies a page sets; clearing them all.
 */
class WebViewCookieProcessor(private val context: Context) {

    fun syncCookies() {
        CookieHelper.setAuthCookies(context)
        CookieManager.getInstance().flush()
    }

    fun setCookie(name: String, value: String) {
        CookieHelper.setCookieAllDomainsDefault(name, value, context)
    }

    fun clearCookies() {
        CookieHelper.clearAllCookies()
    }
}
