package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** The delivery period chosen for one regular-order SKU of the cart. */
data class SelectedDeliveryPeriod(
    @SerializedName("SaleProductSKUId")
    val saleProductSkuId: Int,
    @SerializedName("PeriodValue")
    val periodValue: Int,
    @SerializedName("PeriodTypeDef")
    val periodTypeDef: String,
)
