package com.garravio.sdk.wallet

/**
 * Every field has a default, so an instance can be built before any response has arrived.
 */
internal data class HttpResponseData(
    val url: String = "",
    val method: String = "",
    val code: Int? = null,
    val responseBody: String? = null
)
