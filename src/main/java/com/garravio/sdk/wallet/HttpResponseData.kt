package com.garravio.sdk.wallet

import okhttp3.Request
import okhttp3.Response

/**
 * Every field has a default, so an instance can be built before any response has arrived.
 */
internal data class HttpResponseData(
    val url: String = "",
    val method: String = "",
    val code: Int? = null,
    val responseBody: String? = null
) {
    fun withRequest(request: Request): HttpResponseData = copy(url = request.url.toString(), method = request.method)

    /** The body is peeked (at most [MAX_BODY] bytes), so the caller still reads all of it. */
    fun withResponse(response: Response): HttpResponseData =
        copy(code = response.code, responseBody = response.peekBody(MAX_BODY).string())

    private companion object {
        const val MAX_BODY = 64L * 1024
    }
}
