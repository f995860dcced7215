package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** The gifts chosen for one step (condition) of a gift promotion. */
class GiftPromotionConditionSelectedInfo(
    @SerializedName("PromotionTag")
    val promotionTag: String? = null,
    @SerializedName("SelectedGift")
    val selectedGift: List<SelectedGift>? = null,
) {
    /** One chosen gift: its sale page, SKU and quantity. */
    class SelectedGift(
        @SerializedName("SalePageId")
        val salePageId: Long? = null,
        @SerializedName("SaleProductSKUId")
        val saleProductSKUId: Long? = null,
        @SerializedName("Qty")
        val qty: Int? = null,
    )
}
