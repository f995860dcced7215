package com.torlanix.data.bffmodel.cms.attribute.catering

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

/**
 * Attributes of the module listing the member's coming catering orders and table reservations.
 */
data class CateringReservationOrdersAttributesResponse(
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
    @SerializedName("title")
    val title: TitleResponse? = null,
)
