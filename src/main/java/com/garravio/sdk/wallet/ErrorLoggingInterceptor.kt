/*
 * OkHttp interceptor that forwards each request and reports failures through LogDispatcher.
 * Responses outside 2xx are logged but still returned to the caller. Exceptions are logged and
 * then rethrown wrapped as NetworkErrorApiException.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.exception.ApiException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * すべての通信エラーを通知するInterceptor
 */
internal class ErrorLoggingInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var respData = HttpResponseData()

        val request = chain.request()
        respData = respData.withRequest(request)
        try {

            val response = chain.proceed(request)

            respData= respData.withResponse(response)

            if (!response.isSuccessful) {
                LogDispatcher.dispatch(ApiException.UnSuccessfulApiException(respData))
            }
            return response

        } catch (e: Exception) {
            // At this point respData carries the request only, because proceed threw before
            // withResponse could run.
            val apiEx= ApiException.NetworkErrorApiException(respData, e)
            LogDispatcher.dispatch(apiEx)

            throw apiEx
        }
    }
}
