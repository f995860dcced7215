package com.torlanix.data.bffmodel.cms.attribute.product

import com.google.gson.annotations.SerializedName

/**
 * What a product module's cards show, and where its products come from: sourceType names a
 * CmsProductInfoSourceType; for RecommendationId, recommendPlatform and recommendationId say which
 * recommendation to fetch and displayCount how many products.
 */
data class ProductInfoResponse(
    @SerializedName("isShowCollection")
    val isShowCollection: Boolean = false,
    @SerializedName("isShowSoldOut")
    val isShowSoldOut: Boolean = false,
    @SerializedName("isShowSpecialCateLabel")
    val isShowSpecialCateLabel: Boolean = false,
    @SerializedName("isShowProductIntro")
    val isShowProductIntro: Boolean = false,
    @SerializedName("sourceType")
    val sourceType: String? = null,
    @SerializedName("recommendPlatform")
    val recommendPlatform: String? = null,
    @SerializedName("recommendationId")
    val recommendationId: String? = null,
    @SerializedName("displayCount")
    val displayCount: Int? = null,
)
