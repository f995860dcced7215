package com.torlanix.base.agatha.model

/** The request of a slow API call and, once it has arrived, its response. */
data class HttpResponseData(
    val url: String,
    val method: String,
    val responseCode: Int? = null,
    val responseBody: String? = null,
)
