package com.torlanix.retrofit.interceptor

import android.content.Context
import com.torlanix.utils.UserAgentUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's own User-Agent (device, locale, package and app version) with every request.
 */
class UserAgentInterceptor(
    private val context: Context,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", UserAgentUtils.getUserAgent(context))
            .build()
        return chain.proceed(request)
    }
}
