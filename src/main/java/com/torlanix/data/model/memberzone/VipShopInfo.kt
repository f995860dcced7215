package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/** GetVipShopInfo answer: the shop's VIP settings; the member setting page reads its location binding button's name. */
data class VipShopInfo(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val datum: Datum? = null,
    @SerializedName("Message")
    val message: String? = null,
) {
    data class Datum(
        @SerializedName("LocationBindingButtonName")
        val locationBindingButtonName: String? = null,
    )
}
