/*
 * Moshi-mapped model of a pending payment. Each field has a default value, appLink and redirectUrl
 * may be null, and the class extends TextHolderBase.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PendingPayment(
    @field:Json(name = "amount")
    val amount: Int = 0,
    @field:Json(name = "currency")
    val currency: String = "",
    @field:Json(name = "expiredAt")
    val expiredAt: String = "",
    @field:Json(name = "status")
    val status: String = "",
    @field:Json(name = "tradeId")
    val tradeId: String = "",
    @field:Json(name = "appLink")
    val appLink: String? = null,
    @field:Json(name = "redirectUrl")
    val redirectUrl: String? = null
) : TextHolderBase()
