/*
 * Cart payload root, where Gson fills shopList from the JSON key ShopList, which may be null.
 */
package com.torlanix.data.model.shoppingcart.v3

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("ShopList")
    val shopList: List<ShopList>?,
)
