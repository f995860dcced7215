/*
 * Parses a JSON string into an event type and optional data, registering TriggerPayloadAdapter
 * before the reflective Kotlin factory so Moshi consults it first.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.jsi.TriggerPayloadAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal data class TriggerPayload(
        @field:Json(name = "eventType") val eventType: String,
        @field:Json(name = "data") val data: WalletMarkerEight? = null
) {
    companion object Parser {
        fun parse(jsonString: String): TriggerPayload? {
            return try {
                // A new Moshi instance is built on every call.
                val moshi =
                        Moshi.Builder()
                                .add(TriggerPayloadAdapter())
                                .add(KotlinJsonAdapterFactory())
                                .build()
                val adapter: JsonAdapter<TriggerPayload> = moshi.adapter(TriggerPayload::class.java)
                // A JSON null literal yields null here.
                adapter.fromJson(jsonString)
            } catch (e: Exception) {
                // Any parse failure, including malformed JSON, yields null instead of throwing.
                null
            }
        }
    }
}
