/*
 * An add-on item under a sale page, read by Gson; since every parameter has a default, a missing
 * Qty or Price stays 0.
 */
package com.torlanix.data.model.shoppingcart.v3

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ExtraPurchaseItem(
    @SerializedName("SalePageId")
    val salePageId: Int? = null,

    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Int? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("Qty")
    val qty: Int = 0,

    @SerializedName("Price")
    val price: BigDecimal = BigDecimal.ZERO,
)
