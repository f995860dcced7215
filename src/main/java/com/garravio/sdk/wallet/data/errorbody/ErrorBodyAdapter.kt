package com.garravio.sdk.wallet.data.errorbody

import com.garravio.sdk.wallet.EmptyActionImpl
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter that builds an ErrorBody from a loosely typed JSON map; its "data" object is read
 * as a failed passcode's retry data (PasscodeEnterErrorData) when it carries a retry limit, and missing fields read as the generic SystemError body.
 */
internal class ErrorBodyAdapter {

    @FromJson
    fun fromJson(json: Map<String, Any?>): ErrorBody = ErrorBody(
        errorCode = json["errorCode"] as? String ?: "SystemError",
        message = json["message"] as? String ?: "no error data",
        data = (json["data"] as? Map<*, *>)?.takeIf { it.containsKey("retryLimit") }?.let {
            PasscodeEnterErrorData(
                retryLimit = (it["retryLimit"] as? Number)?.toInt(),
                attemptsCount = (it["attemptsCount"] as? Number)?.toInt(),
            )
        } ?: EmptyActionImpl.INSTANCE,
    )

    @ToJson
    fun toJson(body: ErrorBody): Map<String, Any?> =
        mapOf("errorCode" to body.errorCode, "message" to body.message)
}
