package com.torlanix.data.model.shopapp

import com.google.gson.annotations.SerializedName

/**
 * GetShopStaticSettingByGroupNameKey answer: the value of one static shop setting, named by its
 * group and key.
 */
data class ShopStaticSettingByGroupNameKeyResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: String? = null,
    @SerializedName("Message")
    val message: String? = null,
)
