package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class ShoppingCartV4(
    @SerializedName("ShoppingCartData")
    val shoppingCartData: ShoppingCartData,
)
