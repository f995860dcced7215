/*
 * Holds five values that Gson reads from capitalized JSON keys such as AppleId and ShopId. Raw
 * carries it as fdlInfo.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class FDLInfo(
    @SerializedName("AppleId")
    val appleId: String,
    @SerializedName("DynamicLinkDomain")
    val dynamicLinkDomain: String,
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("TeamId")
    val teamId: String,
    @SerializedName("WebKey")
    val webKey: String
)
