package com.torlanix.data.bffmodel.cms.attribute.thirdparty

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

/**
 * Attributes of the ThirdPartyA module (an embedded third-party page such as a live stream).
 */
data class ThirdPartyAAttributesResponse(
    @SerializedName("titleInfo")
    val titleInfo: TitleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
    @SerializedName("inputInfo")
    val inputInfo: ThirdPartyInputInfo? = null,
)
