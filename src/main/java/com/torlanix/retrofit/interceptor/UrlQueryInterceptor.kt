/*
 * Adds shop and language query parameters to every request URL: shopId is appended from NyConfigV2
 * unless a shopId parameter in any casing already exists, and lang from LocaleConfig is always
 * appended.
 */
package com.torlanix.retrofit.interceptor

import android.content.Context
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import okhttp3.Interceptor
import okhttp3.Response

class UrlQueryInterceptor(
    private val context: Context,
) : Interceptor {

    private fun getShopId(): Int {
        return NyConfigV2.getShopId()
    }

    private fun hasShopIdParam(params: Set<String>): Boolean {
        return params.any { it.equals("shopId", ignoreCase = true) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val params = request.url.queryParameterNames
        val urlBuilder = url.newBuilder()

        if (!hasShopIdParam(params)) {
            val shopId = getShopId()
            urlBuilder.addQueryParameter("shopId", shopId.toString())
        }

        val localeConfig = LocaleConfig(context)
        // addQueryParameter appends, so an existing lang parameter leaves two, while ?ShopId=5
        // keeps its shop id and only gains lang.
        urlBuilder.addQueryParameter("lang", localeConfig.switchLanguage)

        return chain.proceed(request.newBuilder().url(urlBuilder.build()).build())
    }
}
