package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

/**
 * Android 三方 SDK
 *
 * @param sdkName SDK名稱
 * @param isEnable 是否有開啟
 * @param option 特殊使用的三方參數
 * @param permission 此 SDK 所需的 Manifest 權限
 */
data class ThirdPartySDKInfo(
    @SerializedName("sdkName")
    private val sdkName: String,
    @SerializedName("isEnable")
    private val isEnable: Boolean,
    @SerializedName("option")
    private val option: Any?,
    @SerializedName("permission")
    private val permission: List<String>?
)
