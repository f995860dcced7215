/*
 * Moshi JSON model pairing an action type with a payment URL.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class NextAction(
    @Json(name = "actionType")
    val actionType: String = "",
    @Json(name = "paymentUrl")
    val paymentUrl: String = ""
)
