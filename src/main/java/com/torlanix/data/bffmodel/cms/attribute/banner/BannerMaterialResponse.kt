package com.torlanix.data.bffmodel.cms.attribute.banner

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse

/**
 * One picture of a banner or header module: its CMS image path (joined to the page's image route
 * path), its size on mobile, where a tap leads, its alt text and, for a timed picture, the period
 * in which it shows.
 */
data class BannerMaterialResponse(
    @SerializedName("imagePath")
    val imagePath: String? = null,
    @SerializedName("mobileImageInfo")
    val mobileImageInfo: SpaceInfoResponse.ImageInfo? = null,
    @SerializedName("linkUrl")
    val linkUrl: String? = null,
    @SerializedName("altText")
    val altText: String? = null,
    @SerializedName("itemIndex")
    val itemIndex: Int? = null,
    @SerializedName("isPresetImage")
    val isPresetImage: Boolean? = null,
    @SerializedName("startDateTime")
    val startDateTime: String? = null,
    @SerializedName("endDateTime")
    val endDateTime: String? = null,
)
