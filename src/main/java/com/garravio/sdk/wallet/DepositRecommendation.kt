/*
 * Carries an optional deposit channel, read from the JSON field depositChannel, and defaults to
 * null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class DepositRecommendation(
    @field:Json(name = "depositChannel")
    val depositChannel: String? = null
) : RecommendationPayload
