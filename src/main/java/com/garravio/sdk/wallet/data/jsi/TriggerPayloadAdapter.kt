package com.garravio.sdk.wallet.data.jsi

import com.garravio.sdk.wallet.TriggerAppCloseData
import com.garravio.sdk.wallet.TriggerAppTokenData
import com.garravio.sdk.wallet.TriggerPayload
import com.garravio.sdk.wallet.WalletMarkerEight
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Moshi adapter that reads a triggerApp payload, reading its data as the class of its eventType
 * (UpdateToken: the new access token; CloseWallet: the result code); other commands carry none.
 */
internal class TriggerPayloadAdapter {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): TriggerPayload {
        val eventType = json["eventType"] as? String ?: ""
        val data: WalletMarkerEight? = when (JsiCommand.parse(eventType)) {
            JsiCommand.UpdateToken -> moshi.adapter(TriggerAppTokenData::class.java).fromJsonValue(json["data"])
            JsiCommand.CloseWallet -> moshi.adapter(TriggerAppCloseData::class.java).fromJsonValue(json["data"])
            else -> null
        }
        return TriggerPayload(eventType, data)
    }

    @ToJson
    fun toJson(payload: TriggerPayload): String = payload.toString()
}
