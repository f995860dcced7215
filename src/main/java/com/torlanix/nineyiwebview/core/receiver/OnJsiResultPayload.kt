/*
 * Holds a result message's data object and its requestCode; both are nullable, so either may be
 * absent.
 */
package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Suppress("ktlint:standard:property-naming")
data class OnJsiResultPayload(
    @SerializedName("data") val data: JsonObject?,
    @SerializedName("requestCode") val requestCode: String?,
)
