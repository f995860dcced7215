/*
 * Moshi model of a transaction record. It shares PayResponse's status, amount and payment fields,
 * but instead of URLs it carries channel, transactionTypeData and nextAction. payTypeData,
 * finishedAt, transactionTypeData and nextAction accept null, and every other property is
 * non-null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class TransactionResponse(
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
    @field:Json(name = "channel")
    val channel: String,
    @field:Json(name = "transactionTypeData")
    val transactionTypeData: WalletOptionMarker?,
    @field:Json(name = "nextAction")
    val nextAction: NextAction?,
) : TextHolderBase()
