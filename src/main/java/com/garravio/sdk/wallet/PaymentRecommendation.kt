/*
 * Moshi-mapped recommendation payload holding one optional payType string, null by default.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PaymentRecommendation(
    @Json(name = "payType")
    val payType : String? = null
): RecommendationPayload
