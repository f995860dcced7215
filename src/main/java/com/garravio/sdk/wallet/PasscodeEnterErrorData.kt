package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Data class containing error information for failed passcode entry attempts.
 *
 * @param retryLimit The maximum number of retry attempts allowed
 * @param attemptsCount The number of failed passcode entry attempts
 */
data class PasscodeEnterErrorData(
    @field:Json(name = "retryLimit") val retryLimit: Int? = null,
    @field:Json(name = "attemptsCount") val attemptsCount: Int? = null
) : EmptyAction
