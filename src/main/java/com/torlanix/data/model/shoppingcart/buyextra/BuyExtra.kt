package com.torlanix.data.model.shoppingcart.buyextra

import com.google.gson.annotations.SerializedName

/** The shop's answer to the cart's buy-extra (add-on products) calls. */
data class BuyExtra(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: BuyExtraData? = null,
    @SerializedName("Message") val message: String? = null,
)
