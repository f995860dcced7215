package com.torlanix.data.model.shoppingcart.v3

import com.google.gson.annotations.SerializedName

/** GetShoppingCartPreview answer: the member's cart, shop by shop. */
data class ShoppingCartPreviewData(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: Data = Data(null),
)
