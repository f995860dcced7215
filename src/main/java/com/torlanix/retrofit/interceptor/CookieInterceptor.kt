/*
 * Adds the cached cookie header to outgoing requests, and rebuilds the request only when a cookie
 * is available.
 */
package com.torlanix.retrofit.interceptor

import android.content.Context
import com.torlanix.utils.CookieHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor(
    private val context: Context,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val cookie = CookieHelper.getCachedCookieHeader(context)
        // An empty cached value sends the original request, so no blank Cookie header goes out.
        val request = if (cookie.isNotEmpty()) {
            original.newBuilder().addHeader("Cookie", cookie).build()
        } else {
            original
        }
        return chain.proceed(request)
    }
}
