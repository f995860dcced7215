/*
 * Parses a JSON string with Gson into an event type and an optional raw data object, returning
 * null instead of throwing on malformed input.
 */
package com.torlanix.memberzone.v2.virtualproduct

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal data class Payload(
    @SerializedName("eventType") private val eventType: String,
    @SerializedName("data") private val data: JsonObject?,
) {
    companion object {
        fun from(jsonString: String): Payload? {
            return try {
                Gson().fromJson(jsonString, Payload::class.java)
            } catch (exception: Exception) {
                null
            }
        }
    }
}
