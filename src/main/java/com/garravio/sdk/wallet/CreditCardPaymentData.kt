/*
 * Moshi-mapped body naming a credit card payment provider.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CreditCardPaymentData(
    @Json(name = "provider") val provider: String,
)
