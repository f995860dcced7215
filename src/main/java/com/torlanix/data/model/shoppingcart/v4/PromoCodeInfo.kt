package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** The promo code entered in the cart, whether it matched a promotion and the discount it gives. */
data class PromoCodeInfo(
    @SerializedName("PromoCode")
    val promoCode: String?,
    @SerializedName("IsMatched")
    val isMatched: Boolean?,
    @SerializedName("DiscountPrice")
    val discountPrice: BigDecimal?,
    @SerializedName("CanUseECoupon")
    val canUseECoupon: Boolean? = null,
)
