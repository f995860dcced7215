package com.torlanix.data.bffmodel.cms.attribute.activity

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

/**
 * Attributes of the ActivityB (promotions) module; its promotions come as the module's data.
 */
data class ActivityBAttributesResponse(
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
)
