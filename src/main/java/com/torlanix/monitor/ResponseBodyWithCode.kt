package com.torlanix.monitor

/** A response's body text and HTTP status code, as the API timeout monitor reports them. */
data class ResponseBodyWithCode(
    val body: String,
    val code: Int,
)
