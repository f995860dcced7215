/*
 * Moshi model of a payment response, with each annotation binding a JSON key to its property.
 * paymentUrl, payTypeData and finishedAt accept null, and every other property is declared
 * non-null. It extends TextHolderBase, so it can be used wherever that type is expected.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class PayResponse(
    @field:Json(name = "paymentUrl")
    val paymentUrl: String?,
    @field:Json(name = "status")
    val status: String,
    @field:Json(name = "tradeId")
    val tradeId: String,
    @field:Json(name = "amount")
    val amount: Int,
    @field:Json(name = "currency")
    val currency: String,
    @field:Json(name = "paymentMethodUuid")
    val paymentMethodUuid: String,
    @field:Json(name = "walletTransactionId")
    val walletTransactionId: String,
    @field:Json(name = "payType")
    val payType: String,
    @field:Json(name = "payTypeData")
    val payTypeData: PayTypeData?,
    @field:Json(name = "finishedAt")
    val finishedAt: String?,
    @field:Json(name = "redirectUrl")
    val redirectUrl: String,
) : TextHolderBase()
