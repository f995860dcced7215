package com.torlanix.data.bffmodel.cms.attribute.banner

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

/**
 * Attributes of a banner module (BannerA to BannerF share this shape): title, spacing and the
 * pictures in their order.
 */
data class BannerAttributesResponse(
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
    @SerializedName("materials")
    val materials: List<BannerMaterialResponse?>? = null,
)
