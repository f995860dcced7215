package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

/**
 * 其他 App 資訊。
 * @param appName 其他 App 名稱
 * @param componentName 其他 App 在系統中的位置
 * @param displayName URLScheme 在本品牌 App 內顯示的名稱
 * @param minSupportVersion 最低支援的版本
 * @param packageName 在系統內的 PackageName
 * @param urlScheme 其他 App 對外提供的 urlScheme
 */
data class ThirdPartyAppInfo(
    @SerializedName("appName")
    val appName: String,
    @SerializedName("componentName")
    private val componentName: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("minSupportVersion")
    val minSupportVersion: Int,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("urlScheme")
    val urlScheme: String
)
