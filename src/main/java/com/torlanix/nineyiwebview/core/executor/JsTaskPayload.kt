/*
 * Gson maps the JSON keys eventType, data and requestCode onto this payload; requestCode is
 * nullable and defaults to null.
 */
package com.torlanix.nineyiwebview.core.executor

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class JsTaskPayload(
    @SerializedName("eventType")
    val eventType: String,
    @SerializedName("data")
    val data: JsonElement,
    @SerializedName("requestCode")
    val requestCode: String?= null,
)
