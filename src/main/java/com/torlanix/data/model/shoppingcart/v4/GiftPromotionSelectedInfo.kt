package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** The gifts chosen for one gift promotion, as the cart's SelectedGiftList holds them. */
data class GiftPromotionSelectedInfo(
    @SerializedName("PromotionId")
    val promotionId: Int,
    @SerializedName("Condition")
    val conditions: List<GiftPromotionConditionSelectedInfo>? = null,
    @SerializedName("IsCustomerModified")
    val isCustomerModified: Boolean = false,
)
