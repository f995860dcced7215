/*
 * Turns a wallet payment answer, read as a JSON map, into a PayResponse, with a cast and fallback
 * for each field. payTypeData, shared with PayTypeDataAdapter, picks the data class by payType;
 * toJson writes the response's text.
 */
package com.garravio.sdk.wallet.data.paytype

import com.garravio.sdk.wallet.PayResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Moshi adapter that builds a PayResponse from a loosely typed JSON map, reading its payTypeData as
 * the class of its payType and substituting defaults for missing fields.
 */
internal class PayResponseAdapter {
    /**
     * A separate Moshi without this adapter, used by reflection for amount and payTypeData.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): PayResponse {
        // A missing payType reads as "", which PaymentMethodType.from maps to null, so payTypeData
        // becomes EmptyPayTypeData.
        val payType = json["payType"] as? String ?: ""
        // A JSON number arrives as a Double (e.g. 12.0), which the Int adapter reads as 12; a
        // missing amount becomes 0.
        return PayResponse(
            paymentUrl = json["paymentUrl"] as? String,
            status = json["status"] as? String ?: "",
            tradeId = json["tradeId"] as? String ?: "",
            amount = moshi.adapter(Int::class.javaObjectType).fromJsonValue(json["amount"]) ?: 0,
            currency = json["currency"] as? String ?: "",
            paymentMethodUuid = json["paymentMethodUuid"] as? String ?: "",
            walletTransactionId = json["walletTransactionId"] as? String ?: "",
            payType = payType,
            payTypeData = payTypeData(moshi, payType, json["payTypeData"]),
            finishedAt = json["finishedAt"] as? String,
            redirectUrl = json["redirectUrl"] as? String ?: "",
        )
    }

    @ToJson
    fun toJson(response: PayResponse): String = response.toString()
}
