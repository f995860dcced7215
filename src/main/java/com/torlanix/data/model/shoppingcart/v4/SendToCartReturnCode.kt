package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The answer of a send-to-cart link: the return code, the server's message, and one entry per item
 * that the link sent, each with its own message.
 */
data class SendToCartReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String = "",
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<SendToCartItem> = emptyList(),
) {
    data class SendToCartItem(
        @SerializedName("Message")
        val message: String? = null,
    )
}
