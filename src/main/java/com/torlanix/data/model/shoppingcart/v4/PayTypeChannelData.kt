/*
 * Gson wrapper for a nullable list of PayTypeChannelDetail entries read from PayTypeChannelList.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class PayTypeChannelData(
    @SerializedName("PayTypeChannelList")
    val payTypeChannelList: List<PayTypeChannelDetail>?
)
