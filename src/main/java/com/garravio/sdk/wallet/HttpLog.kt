/*
 * Extension helpers that copy a HttpResponseData, adding the request's URL and method or the
 * response's status code and body text.
 */
package com.garravio.sdk.wallet

import okhttp3.Request
import okhttp3.Response

internal fun HttpResponseData.withRequest(request: Request) = copy(
    url = request.url.toString(),
    method = request.method
)

internal fun HttpResponseData.withResponse(response: Response) = copy(
    code = response.code,
    responseBody = response.peekBody(Long.MAX_VALUE).string()
)
