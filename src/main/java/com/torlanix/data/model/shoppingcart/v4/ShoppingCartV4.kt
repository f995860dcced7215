package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The cart as GetShoppingCart / CalculateShoppingCart answer it: the return code, the server's
 * message and the cart under "Data" (the key that ShoppingCartDataHelper edits in the saved JSON).
 */
data class ShoppingCartV4(
    @SerializedName("Data")
    val shoppingCartData: ShoppingCartData,
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
)
