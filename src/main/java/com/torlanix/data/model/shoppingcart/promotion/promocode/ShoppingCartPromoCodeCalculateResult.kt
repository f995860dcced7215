package com.torlanix.data.model.shoppingcart.promotion.promocode

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** The shop's trial of a promo code on the cart: whether it matched and the discount its rule gives. */
data class ShoppingCartPromoCodeCalculateResult(
    @SerializedName("PromoCode") val promoCode: String? = null,
    @SerializedName("IsMatched") val isMatched: Boolean? = null,
    @SerializedName("PromotionEngineType") val promotionEngineType: String? = null,
    @SerializedName("TargetType") val targetType: String? = null,
    @SerializedName("IsExcludeTargetType") val isExcludeTargetType: Boolean = false,
    @SerializedName("RuleDiscount") val ruleDiscount: BigDecimal? = null,
    // what the coupon selector reads when it applies a code: its pool group, whether coupons still
    // apply with it, and the price the cart must reach (API0003)
    @SerializedName("PoolGroupId") val poolGroupId: String? = null,
    @SerializedName("CanUseECoupon") val canUseECoupon: Boolean? = null,
    @SerializedName("ReachPrice") val reachPrice: BigDecimal? = null,
)
