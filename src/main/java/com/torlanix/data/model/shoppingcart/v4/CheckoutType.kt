package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The cart's checkout settings: the pay types it offers and those it started from, the shop's
 * shipping hints, and whether the total is over or under the pay and shipping types' limits.
 */
data class CheckoutType(
    @SerializedName("OriginPayTypeList")
    val originPayTypeList: List<String>? = null,
    @SerializedName("DisplayPayTypeList")
    val displayPayTypeList: List<DisplayPayType>? = null,
    @SerializedName("ShopShippingTypeHints")
    val shopShippingTypeHints: List<String>? = null,
    @SerializedName("IsTotalPriceOverShippingLimit")
    val isTotalPriceOverShippingLimit: Boolean = false,
    @SerializedName("IsTotalPriceOverPayTypeLimit")
    val isTotalPriceOverPayTypeLimit: Boolean = false,
    @SerializedName("TotalPriceUnderPayTypeLowerLimit")
    val totalPriceUnderPayTypeLowerLimit: Boolean? = null,
    @SerializedName("MaxOverLimitPayTypePrice")
    val maxOverLimitPayTypePrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("ShippingMaxPriceLimit")
    val shippingMaxPriceLimit: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MinUnderLimitPayTypePrice")
    val minUnderLimitPayTypePrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("DisplayShippingTypeList")
    val displayShippingTypeList: List<DisplayShippingType>? = null,
    @SerializedName("DisplayMessage")
    val displayMessage: String? = null,
)
