/*
 * Moshi-mapped recommendation response; transactionType is nullable, while data must be present.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class RecommendationsData(
    @Json(name = "transactionType")
    val transactionType: TransactionType?,
    @Json(name = "data")
    val data: RecommendationPayload
) : TextHolderBase()
