/*
 * Captures the auth cookie from responses once the call completes: it looks through the Set-Cookie
 * headers, stores the value of a cookie named auth in TorlaNixCookieStore, refreshes the cookie
 * cache and returns the response untouched.
 */
package com.torlanix.retrofit.interceptor

import android.content.Context
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.utils.CookieHelper
import java.io.IOException
import java.net.HttpCookie
import okhttp3.Interceptor
import okhttp3.Response

class LoginClientInterceptor(
    private val context: Context,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val responseSetCookies: List<String> = originalResponse.headers("Set-Cookie")
        if (responseSetCookies.isNotEmpty()) {
            // Only the first header starting with auth, in any case, is considered; a header like
            // authToken=x also matches, hence the exact name check below.
            val authCookie: String? = responseSetCookies.firstOrNull { cookie ->
                return@firstOrNull cookie.startsWith("auth", true)
            }
            if (authCookie != null) {
                // HttpCookie.parse throws IllegalArgumentException on a malformed header.
                val cookies = HttpCookie.parse(authCookie)
                val authHttpCookie: HttpCookie? = cookies.firstOrNull { cookie ->
                    return@firstOrNull cookie.name.equals("auth", true)
                }
                if (authHttpCookie != null) {
                    TorlaNixCookieStore.getInstance(context).setAuth(authHttpCookie.value)
                    CookieHelper.refreshCookieCache(context)
                }
            }
        }
        return originalResponse
    }
}
