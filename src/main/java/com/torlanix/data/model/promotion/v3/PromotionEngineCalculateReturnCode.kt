package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The promotion engine's calculation of a promotion basket (GetPromotionEngineBasketListAfterCalculate,
 * given the basket's PromotionEngineCalculateRequest as JSON).
 */
data class PromotionEngineCalculateReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: PromotionEngineCalculateData? = null,
)

/**
 * The basket's total and the discount it reaches; when it reaches no threshold yet, how much is
 * missing to the first one and the discount that one gives.
 */
data class PromotionEngineCalculateData(
    @SerializedName("TotalPrice")
    val totalPrice: BigDecimal? = null,
    @SerializedName("IsReached")
    val isReached: Boolean = false,
    @SerializedName("DiscountPrice")
    val discountPrice: BigDecimal? = null,
    @SerializedName("ShortOfPrice")
    val shortOfPrice: BigDecimal? = null,
    @SerializedName("NextDiscountPrice")
    val nextDiscountPrice: BigDecimal? = null,
)
