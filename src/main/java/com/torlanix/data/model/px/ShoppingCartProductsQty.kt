/*
 * Gson maps a cart-quantity response onto these nested classes: a return code, plus optional Data
 * listing a quantity for each sale page.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class ShoppingCartProductsQty(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val data: Data?
) {
    data class Data(
        @SerializedName("AllQty")
        val allQty: List<Product>
    )

    /**
     * Each entry in AllQty.
     */
    data class Product(
        @SerializedName("SalePageId")
        val salePageId: Int,
        @SerializedName("Qty")
        val qty: Int
    )
}
