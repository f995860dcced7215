package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A reach-quantity promotion of the cart (ReachQtyPromotionList): the sale pages it covers, each
 * of its conditions as the cart meets it, and the quantity and payment the cart reaches.
 */
data class ReachQtyPromotionList(
    @SerializedName("PromotionId")
    val promotionId: Long? = null,
    @SerializedName("SalePageIdList")
    val salePageIdList: List<Long> = emptyList(),
    @SerializedName("CalculatedConditions")
    val calculatedConditions: List<CalculatedCondition> = emptyList(),
    @SerializedName("TotalQty")
    val totalQty: Int = 0,
    @SerializedName("TotalPayment")
    val totalPayment: BigDecimal? = null,
)
