package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class SalePageList(
    @SerializedName("SalePageId")
    val salePageId: Int,
    @SerializedName("Title")
    val title: String,
    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Long,
    @SerializedName("SKUPropertyDisplay")
    val skuPropertyDisplay: String?,
    @SerializedName("Qty")
    val qty: Int,
    @SerializedName("TotalPayment")
    val totalPayment: BigDecimal,
    @SerializedName("AveragePayment")
    val averagePayment: BigDecimal,
)
