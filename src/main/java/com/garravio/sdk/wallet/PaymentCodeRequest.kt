/*
 * Moshi request pairing a payment method uuid with its grant.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class PaymentCodeRequest(
    @Json(name = "paymentMethodUuid")
    val paymentMethodUuid: String,
    @Json(name = "grant")
    val grant: GrantCode,
)
