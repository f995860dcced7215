package com.torlanix.base.agatha.event

import retrofit2.HttpException

/**
 * A failed API call, as the app logger (AppProxyLogger.logApiError) records it: the request's URL and
 * method, the response status and body, and the error display code shown to the user.
 */
data class LoggerApiErrorEvent(
    val apiUrl: String,
    val method: String,
    val statusCode: Int,
    val responseBody: String,
    val errorCode: String,
) {
    /** The event of a failure: an HTTP error gives its request and response, any other its message. */
    constructor(t: Throwable, errorCode: String = "") : this(
        (t as? HttpException)?.response()?.raw()?.request?.url?.toString().orEmpty(),
        (t as? HttpException)?.response()?.raw()?.request?.method.orEmpty(),
        (t as? HttpException)?.code() ?: 0,
        (t as? HttpException)?.response()?.errorBody()?.string() ?: t.message.orEmpty(),
        errorCode,
    )
}
