/*
 * Holds a shop, sale page, SKU and quantity for one cart item, which Gson writes under
 * lower-camel-case keys.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class ModifyShoppingCartItemRequest(
    @SerializedName("shopId")
    val shopId: Int,
    @SerializedName("salePageId")
    val salePageId: Long,
    @SerializedName("skuId")
    val skuId: Long,
    @SerializedName("qty")
    val qty: Int,
)
