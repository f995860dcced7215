/*
 * Holds Emarsys options parsed by Gson; each of the four nullable fields stays null when its key
 * is missing.
 */
package com.torlanix.base.config.sdkinfo

import com.google.gson.annotations.SerializedName

data class EmarsysSdkOptionInfo(
    @SerializedName("merchantId") val merchantId: String?,
    @SerializedName("appCode") val appCode: String?,
    @SerializedName("contactFieldId") val contactFieldId: String?,
    @SerializedName("contactFieldValue") val contactFieldValue: String?,
)
