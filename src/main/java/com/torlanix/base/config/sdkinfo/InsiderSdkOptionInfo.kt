/*
 * Holds the Insider partner name parsed by Gson; it is null when absent.
 */
package com.torlanix.base.config.sdkinfo

import com.google.gson.annotations.SerializedName

data class InsiderSdkOptionInfo(
    @SerializedName("partnerName") val partnerName: String?,
)
