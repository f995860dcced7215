package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

/** A cart line of the cart's promotion answer: whether a promotion rewards it and whether one is app-only. */
data class ShoppingCartSalePagePromotionInfo(
    @SerializedName("SalePageId") val salePageId: Long? = null,
    @SerializedName("SaleProductId") val saleProductId: Long? = null,
    @SerializedName("SaleProductSKUId") val saleProductSKUId: Long? = null,
    @SerializedName("IsPromotionReward") val isPromotionReward: Boolean? = null,
    @SerializedName("IsAppOnlyPromotion") val isAppOnlyPromotion: Boolean? = null,
)
