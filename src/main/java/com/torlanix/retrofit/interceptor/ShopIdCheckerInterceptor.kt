/*
 * After each response, compares its x-shop-id header with the configured shop id and logs any
 * difference, along with the request URL, to NyCrashlytics; without the header no check runs.
 */
package com.torlanix.retrofit.interceptor

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.NyCrashlytics
import okhttp3.Interceptor
import okhttp3.Response

class ShopIdCheckerInterceptor : Interceptor {
    private fun getShopId(): String {
        // The two ids are compared as text, so a header of 012 mismatches shop id 12.
        return NyConfigV2.getShopId().toString()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()

        val response = chain.proceed(request)

        response.header("x-shop-id")?.let {
            if (getShopId() != it) {
                NyCrashlytics.getInstance().logShopIdMismatch(
                    responseShopId = it,
                    appShopId = getShopId(),
                    requestUrl = url,
                )
            }
        }

        return response
    }
}
