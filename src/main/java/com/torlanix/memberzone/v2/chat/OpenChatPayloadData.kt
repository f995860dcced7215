/*
 * Holds a chat-opening payload of a vendor and a string map of query parameters, built from a Gson
 * JsonObject by from(), which returns null instead of throwing when parsing fails.
 */
package com.torlanix.memberzone.v2.chat

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class OpenChatPayloadData(
    @SerializedName("vendor")
    val vendor: String?,
    @SerializedName("query")
    val query: Map<String, String>?,
) {
    companion object {
        fun from(obj: JsonObject?): OpenChatPayloadData? {
            return try {
                Gson().fromJson(obj, OpenChatPayloadData::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
