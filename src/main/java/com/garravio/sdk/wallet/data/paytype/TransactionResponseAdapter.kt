/*
 * Converts a decoded JSON object map into a TransactionResponse for Moshi, reading each scalar
 * field leniently and choosing nested adapters by value. Missing or non-string text fields become
 * empty strings, and amount becomes 0 when absent. payType decides which class payTypeData is
 * parsed into, and channel decides whether transactionTypeData is parsed at all, each with a fixed
 * fallback object. The nested parsing is done by a Moshi instance with KotlinJsonAdapterFactory,
 * built once per adapter.
 */
package com.garravio.sdk.wallet.data.paytype

import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.CreditCardTransactionData
import com.garravio.sdk.wallet.EmptyPayTypeData
import com.garravio.sdk.wallet.NextAction
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.TransactionResponse
import com.garravio.sdk.wallet.WalletOption
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class TransactionResponseAdapter {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): TransactionResponse {
        val status = json["status"] as? String ?: ""
        val tradeId = json["tradeId"] as? String ?: ""
        // Numbers in the map arrive as Double, so 1500.0 is read as 1500 by the Int adapter, while
        // a fraction such as 12.5 makes it throw; null or a missing key gives 0.
        val amount = moshi.adapter(Int::class.java).nullSafe().fromJsonValue(json["amount"]) ?: 0
        val currency = json["currency"] as? String ?: ""
        val paymentMethodUuid = json["paymentMethodUuid"] as? String ?: ""
        val walletTransactionId = json["walletTransactionId"] as? String ?: ""
        val payType = json["payType"] as? String ?: ""
        val payTypeDataJson = json["payTypeData"]
        val finishedAt = json["finishedAt"] as? String ?: ""
        val channel = json["channel"] as? String ?: ""
        val transactionTypeJson = json["transactionTypeData"]

        // Exceptions from the nested adapters are not caught in this method and propagate to the
        // caller; only a null or wrongly typed result falls back to EmptyPayTypeData.
        val typeData = when (PaymentMethodType.from(payType)) {
            PaymentMethodType.StoredValue ->
                (moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(payTypeDataJson) as? StoredValuePayTypeData)
                    ?: EmptyPayTypeData
            PaymentMethodType.CreditCard ->
                (moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(payTypeDataJson) as? CreditCardPayTypeData)
                    ?: EmptyPayTypeData
            else -> EmptyPayTypeData
        }

        val transactionType = when (PayChannel.fromValue(channel)) {
            PayChannel.Online ->
                (moshi.adapter(CreditCardTransactionData::class.java).fromJsonValue(transactionTypeJson) as? CreditCardTransactionData)
                    ?: WalletOption.instance
            else -> WalletOption.instance
        }

        val nextActionJson = json["nextAction"]
        val nextAction = moshi.adapter(NextAction::class.java).fromJsonValue(nextActionJson)

        return TransactionResponse(
            status = status,
            tradeId = tradeId,
            amount = amount,
            currency = currency,
            paymentMethodUuid = paymentMethodUuid,
            walletTransactionId = walletTransactionId,
            payType = payType,
            payTypeData = typeData,
            finishedAt = finishedAt,
            channel = channel,
            transactionTypeData = transactionType,
            nextAction = nextAction,
        )
    }

    @ToJson
    fun toJson(transaction: TransactionResponse): String = transaction.toString()
}
