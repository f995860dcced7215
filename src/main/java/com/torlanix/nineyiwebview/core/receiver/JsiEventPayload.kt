package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Payload parsed from a JSI call's JSON string.
 * All fields are nullable; if the JSON lacks a given field, Gson leaves it null.
 */
data class JsiEventPayload(
    @SerializedName("eventType") val eventType: String?,
    @SerializedName("data") val data: JsonObject?,
    @SerializedName("requestCode") val requestCode: String?
)
