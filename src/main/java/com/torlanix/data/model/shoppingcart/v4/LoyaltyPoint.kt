package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** The cart's loyalty points: the balance, the conversion to money and what the member chose to use. */
data class LoyaltyPoint(
    @SerializedName("DisplayType") val displayType: String? = null,
    @SerializedName("LoyaltyPointConvertRatio") val loyaltyPointConvertRatio: ConvertRatio? = null,
    @SerializedName("IsUsing") val isUsing: Boolean? = null,
    @SerializedName("IsUsingPointsPay") val isUsingPointsPay: Boolean? = null,
    @SerializedName("DiscountPrice") val discountPrice: BigDecimal? = null,
    @SerializedName("TotalBalancePoint") val totalBalancePoint: BigDecimal? = null,
    @SerializedName("TotalPointsPay") val totalPointsPay: TotalPointsPay? = null,
    @SerializedName("Prompt") val prompt: String? = null,
    @SerializedName("RuleDescription") val ruleDescription: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("CheckoutDiscountPrice") val checkoutDiscountPrice: BigDecimal? = null,
    @SerializedName("CheckoutPoints") val checkoutPoints: BigDecimal? = null,
) {
    /** How many points make how many dollars. */
    data class ConvertRatio(
        @SerializedName("Points") val points: BigDecimal? = null,
        @SerializedName("Dollars") val dollars: BigDecimal? = null,
    )

    /** The points the cart's points-pay lines take and the discount they give. */
    data class TotalPointsPay(
        @SerializedName("TotalPoints") val totalPoints: BigDecimal? = null,
        @SerializedName("TotalDiscount") val totalDiscount: BigDecimal? = null,
    )
}
