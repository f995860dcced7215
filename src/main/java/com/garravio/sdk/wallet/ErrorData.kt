/*
 * Pairs an HTTP status code with its parsed error body.
 */
package com.garravio.sdk.wallet

data class ErrorData(
    val statusCode: Int,
    val body: ErrorBody
)
