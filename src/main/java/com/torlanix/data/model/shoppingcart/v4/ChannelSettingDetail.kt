package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** One channel (e.g. a bank) that a pay type can be paid through; imagePath has no scheme. */
data class ChannelSettingDetail(
    @SerializedName("ChannelKey")
    val channelKey: String?,
    @SerializedName("DisplayName")
    val displayName: String?,
    @SerializedName("ImagePath")
    val imagePath: String?,
)
