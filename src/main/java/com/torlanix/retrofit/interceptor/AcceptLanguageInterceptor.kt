/*
 * Appends an Accept-Language header to every request, taking its value from a LocaleConfig created
 * on each call.
 */
package com.torlanix.retrofit.interceptor

import android.content.Context
import com.torlanix.base.config.locale.LocaleConfig
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AcceptLanguageInterceptor(
    private val context: Context,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
            .addHeader("Accept-Language", LocaleConfig(context).switchLanguage)
        return chain.proceed(requestBuilder.build())
    }
}
