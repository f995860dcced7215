package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Payload handed to the web side's `onJsiResult` callback.
 */
@Suppress("ktlint", "PropertyName")
internal data class OnJsiPayload(
    @SerializedName("requestCode")
    val requestCode: String,
    @SerializedName("data")
    val data: JsonElement,
)
