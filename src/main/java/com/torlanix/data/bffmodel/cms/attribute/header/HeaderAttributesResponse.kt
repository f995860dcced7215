package com.torlanix.data.bffmodel.cms.attribute.header

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.banner.BannerMaterialResponse

/**
 * Attributes of a header module: the carousel's pictures, HeaderB's two pictures beside it, and
 * the top message that the first header module of a page carries.
 */
data class HeaderAttributesResponse(
    @SerializedName("carousel")
    val carousel: List<BannerMaterialResponse?>? = null,
    @SerializedName("banners")
    val banners: List<BannerMaterialResponse?>? = null,
    @SerializedName("topMessage")
    val topMessage: TopMessage? = null,
) {
    data class TopMessage(
        @SerializedName("isTurnOn")
        val isTurnOn: Boolean? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("linkUrl")
        val linkUrl: String? = null,
        @SerializedName("fontColor")
        val fontColor: String? = null,
        @SerializedName("backgroundColor")
        val backgroundColor: String? = null,
    )
}
