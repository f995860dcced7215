/*
 * Holds a single event with its timestamp and optional data list, as Gson writes it.
 */
package com.torlanix.core.model

import com.google.gson.annotations.SerializedName

data class AgathaLog(
    @SerializedName("event")
    val event: String,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("data")
    val data: List<AgathaEventData>?,
)
