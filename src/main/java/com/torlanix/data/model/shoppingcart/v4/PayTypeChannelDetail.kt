package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** The channels offered for one pay type (payTypeDef is the pay type's statistics type). */
data class PayTypeChannelDetail(
    @SerializedName("PayTypeDef")
    val payTypeDef: String?,
    @SerializedName("ChannelList")
    val channelList: List<ChannelSettingDetail>?,
)
