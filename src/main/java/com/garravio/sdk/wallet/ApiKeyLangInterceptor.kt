/*
 * Rewrites every outgoing OkHttp request before passing it down the chain: it attaches the
 * publishable key header and appends the configured lang value unless the URL already has a lang
 * parameter.
 */
package com.garravio.sdk.wallet

import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp Interceptor that:
 * 1. Adds `N1-PUBLISHABLE-KEY` header to all requests
 * 2. Adds `lang` query parameter to all requests if missing
 */
internal class ApiKeyLangInterceptor(
    private val key: String,
    private val lang: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val url = original.url

        val urlBuilder = url.newBuilder()

        // The check ignores case, so an existing LANG or Lang parameter also stops a second one
        // being added.
        if (!hasLangParameter(url.queryParameterNames)) {
            urlBuilder.addQueryParameter("lang", lang)
        }

        // addHeader appends rather than replaces, so a request that already has this header
        // carries two values.
        val request = original.newBuilder()
            .addHeader("N1-PUBLISHABLE-KEY", key)
            .url(urlBuilder.build())
            .build()

        return chain.proceed(request)
    }

    private fun hasLangParameter(queryParameterNames: Set<String>): Boolean =
        queryParameterNames.any { it.equals("lang", ignoreCase = true) }
}
