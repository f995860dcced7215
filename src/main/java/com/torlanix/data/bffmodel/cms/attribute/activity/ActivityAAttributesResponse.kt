package com.torlanix.data.bffmodel.cms.attribute.activity

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

/**
 * Attributes of the ActivityA (countdown) module: the activity's start and end in epoch
 * milliseconds and the timer's colours.
 */
data class ActivityAAttributesResponse(
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
    @SerializedName("startTime")
    val startTime: Long? = null,
    @SerializedName("endTime")
    val endTime: Long? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("textColor")
    val textColor: String? = null,
)
