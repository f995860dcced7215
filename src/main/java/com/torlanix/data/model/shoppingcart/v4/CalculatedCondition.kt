package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One condition of a reach-quantity promotion as the cart meets it: its id (0 for the part of the
 * cart that meets none), whether it is met, the cart's quantity in it and its payment.
 */
data class CalculatedCondition(
    @SerializedName("Id")
    val id: Long? = null,
    @SerializedName("IsMatched")
    @get:JvmName("getIsMatched")
    val isMatched: Boolean = false,
    @SerializedName("SalePageTotalQty")
    val salePageTotalQty: Int = 0,
    @SerializedName("TotalPayment")
    val totalPayment: BigDecimal? = null,
)
