package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

/**
 * App元件資訊。
 *
 * @property appId app元件Id
 * @property appKey app元件Key
 */
data class TapPay(
    @SerializedName("AppId")
    val appId: Int?,
    @SerializedName("AppKey")
    val appKey: String?
)
