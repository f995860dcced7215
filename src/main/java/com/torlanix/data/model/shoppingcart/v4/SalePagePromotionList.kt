package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A promotion a sale page of the cart takes part in: whether its condition is matched, how it is
 * calculated and whether its detail page can be opened (null counts as yes).
 */
data class SalePagePromotionList(
    @SerializedName("PromotionId")
    val promotionId: Int,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("IsConditionMatched")
    val isConditionMatched: Boolean,
    @SerializedName("CalculateTypeDef")
    val calculateTypeDef: String?,
    @SerializedName("PromotionConditionTypeDef")
    val promotionConditionTypeDef: String?,
    @SerializedName("PromotionConditionDiscountTypeDef")
    val promotionConditionDiscountTypeDef: String?,
    @SerializedName("IsPromotionEngine")
    val isPromotionEngine: Boolean,
    @SerializedName("EnabledDetailRedirect")
    val enabledDetailRedirect: Boolean?,
)
