package com.torlanix.data.model.shoppingcart.buyextra

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** The cart's buy-extra offer: its title, the amount that unlocks it and its products. */
data class BuyExtraData(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("AmountThreshold") val amountThreshold: BigDecimal = BigDecimal.ZERO,
    @SerializedName("SalePageList") val salePageList: List<SalePage>? = null,
)
