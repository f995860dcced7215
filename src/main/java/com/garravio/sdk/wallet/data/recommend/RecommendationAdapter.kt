/*
 * Turns a decoded JSON object map into RecommendationsData for Moshi, using transactionType to
 * decide whether data is parsed as a PaymentRecommendation or a DepositRecommendation. Any
 * Exception, from reading the type string to a nested parse error, is caught, so callers get a
 * value instead of that exception.
 */
package com.garravio.sdk.wallet.data.recommend

import com.garravio.sdk.wallet.DepositRecommendation
import com.garravio.sdk.wallet.RecommendationPayload
import com.garravio.sdk.wallet.NoRecommendation
import com.garravio.sdk.wallet.PaymentRecommendation
import com.garravio.sdk.wallet.RecommendationsData
import com.garravio.sdk.wallet.TransactionType
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class RecommendationAdapter {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): RecommendationsData = try {
        val transactionType = TransactionType.fromValue(json["transactionType"] as? String ?: "")
        val data = json["data"]
        // Unknown types, or data that does not parse, fall back to NoRecommendation.instance.
        val transactionData: RecommendationPayload = when (transactionType) {
            TransactionType.Payment ->
                (moshi.adapter(PaymentRecommendation::class.java).fromJsonValue(data) as? PaymentRecommendation)
                    ?: NoRecommendation.instance
            TransactionType.Deposit ->
                (moshi.adapter(DepositRecommendation::class.java).fromJsonValue(data) as? DepositRecommendation)
                    ?: NoRecommendation.instance
            else -> NoRecommendation.instance
        }
        RecommendationsData(transactionType, transactionData)
    } catch (e: Exception) {
        // In this case the transaction type is reported as null, unlike the parsed-but-unknown
        // case, which keeps whatever fromValue returned.
        RecommendationsData(null, NoRecommendation.instance)
    }

    @ToJson
    fun toJson(data: RecommendationsData): String = data.toString()
}
