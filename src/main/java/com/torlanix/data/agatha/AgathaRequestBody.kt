package com.torlanix.data.agatha

import com.google.gson.annotations.SerializedName
import com.torlanix.core.model.AgathaLog

/**
 * The JSON keys come from SerializedName, so renaming a property keeps the wire format.
 */
internal data class AgathaRequestBody(
    @SerializedName("events")
    val events: List<AgathaLog>,
    @SerializedName("metaData")
    val metaData: AgathaMetaData
)
