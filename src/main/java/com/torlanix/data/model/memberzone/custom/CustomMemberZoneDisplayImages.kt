package com.torlanix.data.model.memberzone.custom

import com.google.gson.annotations.SerializedName

/**
 * GetCustomMemberZoneDisplayImages answer: for each image group key of the layout's blocks and
 * items, the URLs of its images.
 */
data class CustomMemberZoneDisplayImages(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: Map<String, List<String>> = emptyMap(),
    @SerializedName("Message")
    val message: String? = null,
)
