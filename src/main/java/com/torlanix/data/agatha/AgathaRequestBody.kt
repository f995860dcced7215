/*
 * Gson request body that pairs a list of log events with metadata.
 */
package com.torlanix.data.agatha

import com.google.gson.annotations.SerializedName
import com.torlanix.core.model.AgathaLog

data class AgathaRequestBody(
    @SerializedName("events")
    val data: List<AgathaLog>,
    @SerializedName("metaData")
    val meta: AgathaMetaData
)
