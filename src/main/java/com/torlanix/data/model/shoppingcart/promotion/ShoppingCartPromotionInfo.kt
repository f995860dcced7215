package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

/** A promotion of the cart's promotion answer: its engine id, whether the cart meets it and its texts. */
data class ShoppingCartPromotionInfo(
    @SerializedName("PromotionEngineId") val promotionEngineId: Long? = null,
    @SerializedName("IsPromotionMatchCondition") val isPromotionMatchCondition: Boolean? = null,
    @SerializedName("TagTitle") val tagTitle: String? = null,
    @SerializedName("PromotionConditionTitle") val promotionConditionTitle: String? = null,
    @SerializedName("PromotionSubtitle") val promotionSubtitle: String? = null,
    @SerializedName("PromotionQuotaTitle") val promotionQuotaTitle: String? = null,
)
