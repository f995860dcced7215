package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/** A promotion basket sent for calculation: the promotion, the shop and the basket's lines. */
data class PromotionEngineCalculateRequest(
    @SerializedName("PromotionCampaignId")
    val promotionCampaignId: Int,
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("SalePageList")
    val salePageList: MutableList<PromotionEngineCalculateSalePage>,
)
