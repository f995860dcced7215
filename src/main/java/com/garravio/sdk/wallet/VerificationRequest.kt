package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Moshi-mapped model holding one required channel string under the JSON key channel.
 */
data class VerificationRequest(
    @field:Json(name = "channel")
    val channel: String,
)
