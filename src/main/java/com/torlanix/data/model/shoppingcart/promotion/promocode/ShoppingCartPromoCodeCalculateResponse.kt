package com.torlanix.data.model.shoppingcart.promotion.promocode

import com.google.gson.annotations.SerializedName

/** The answer of the cart's promo-code trial (CalculateShoppingCartPromoCode). */
class ShoppingCartPromoCodeCalculateResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: ShoppingCartPromoCodeCalculateResult? = null,
)
