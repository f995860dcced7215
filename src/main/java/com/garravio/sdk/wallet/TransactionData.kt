/*
 * Moshi JSON model of a nullable transaction code and expiry seconds, extending TextHolderBase.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class TransactionData(
    @Json(name = "transactionCode")
    val transactionCode: String? = null,
    @Json(name = "expiredSeconds")
    val expiredSeconds: Int? = null
) : TextHolderBase()
