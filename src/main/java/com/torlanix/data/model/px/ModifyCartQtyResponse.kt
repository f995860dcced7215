/*
 * Gson model of a cart quantity change reply: a return code, a message, and the updated item's
 * sale page id and quantity nested under Data.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class ModifyCartQtyResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val data: Data?,
    @SerializedName("Message")
    val message: String?
) {
    data class Data(
        @SerializedName("ShoppingCartItem")
        val shoppingCartItem: ShoppingCartItem?
    )

    data class ShoppingCartItem(
        @SerializedName("SalePageId")
        val salePageId: Int,
        @SerializedName("Qty")
        val qty: Int
    )
}
