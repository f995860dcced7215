/*
 * JSON model read through Moshi's @Json names and extending TextHolderBase. Every property has a
 * default, amount 0 and the others null, so it can be constructed with no arguments.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class StoredValueResponse(
    @Json(name="paymentUrl") val paymentUrl: String? = null,
    @Json(name="status") val status: String? = null,
    @Json(name="tradeId") val tradeId: String? = null,
    @Json(name="walletTransactionId")  val walletTransactionId:String? = null,
    @Json(name="amount") val amount: Int = 0,
    @Json(name="currency") val currency:String? = null,
    @Json(name="target") val target: String? = null,
    @Json(name="payFrom") val payFrom: String? =null
):TextHolderBase()
