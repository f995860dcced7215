/*
 * Uses Gson to turn the raw data object carried by a payload into a share description and URL, and
 * returns null in place of any exception.
 */
package com.torlanix.memberzone.v2.virtualproduct

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal data class SharePayloadData(
    @SerializedName("desc") val description: String,
    @SerializedName("url") val url: String,
) {
    companion object {
        fun from(data: JsonObject?): SharePayloadData? {
            return try {
                Gson().fromJson(data, SharePayloadData::class.java)
            } catch (exception: Exception) {
                null
            }
        }
    }
}
