package com.garravio.sdk.wallet.data.errorbody

import com.garravio.sdk.wallet.ErrorBody
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter that builds an ErrorBody from a loosely typed JSON map; its "data" object takes
 * the model's default, and missing fields read as the generic SystemError body.
 */
internal class ErrorBodyAdapter {

    @FromJson
    fun fromJson(json: Map<String, Any?>): ErrorBody = ErrorBody(
        errorCode = json["errorCode"] as? String ?: "SystemError",
        message = json["message"] as? String ?: "no error data",
    )

    @ToJson
    fun toJson(body: ErrorBody): Map<String, Any?> =
        mapOf("errorCode" to body.errorCode, "message" to body.message)
}
