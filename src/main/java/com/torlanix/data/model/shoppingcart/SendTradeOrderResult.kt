package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

/** The answer of SendTradeOrder: the return code, the server's message and the trade's key (Data). */
data class SendTradeOrderResult(
    @SerializedName("ReturnCode")
    val returnCode: String = "",
    @SerializedName("Message")
    val message: String = "",
    @SerializedName("Data")
    val data: String? = null,
)
