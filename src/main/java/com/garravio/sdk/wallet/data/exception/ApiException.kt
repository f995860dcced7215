package com.garravio.sdk.wallet.data.exception

import com.garravio.sdk.wallet.HttpResponseData

/**
 * A failed wallet API call as ErrorLoggingInterceptor reports it to LogDispatcher: an answer that
 * was not successful, or a call that failed on the network (whose cause is kept).
 */
internal sealed class ApiException(
    val data: HttpResponseData,
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause) {

    class UnSuccessfulApiException(data: HttpResponseData) :
        ApiException(data, "${data.method} ${data.url} answered ${data.code}: ${data.responseBody}")

    class NetworkErrorApiException(data: HttpResponseData, cause: Throwable) :
        ApiException(data, "${data.method} ${data.url} failed: $cause", cause)
}
