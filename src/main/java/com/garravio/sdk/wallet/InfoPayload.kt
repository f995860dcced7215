/*
 * Reads a JSON message's eventType field into a data class with Moshi's Kotlin reflection adapter;
 * parse gives null instead of throwing.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

data class InfoPayload(
    @Json(name = "eventType") var eventType: String
) {
    companion object Parser {
        fun parse(jsonString: String): InfoPayload? {
            return try {
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory ())
                    .build()
                    .adapter(InfoPayload::class.java)
                    .fromJson(jsonString)
            } catch (it: Exception) {
                // Malformed JSON or a missing eventType makes Moshi throw, which ends here.
                null
            }
        }
    }
}
