package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** A free-gift promotion the cart reaches (ShoppingCartData's FreeGiftPromotionList) and its gifts. */
data class FreeGiftPromotion(
    @SerializedName("FreeGiftList")
    val freeGiftList: List<FreeGift> = emptyList(),
)

/** One gift of a [FreeGiftPromotion], by its title. */
data class FreeGift(
    @SerializedName("Title")
    val title: String = "",
)
