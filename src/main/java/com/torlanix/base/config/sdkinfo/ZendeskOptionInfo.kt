/*
 * Holds the Zendesk channel key parsed by Gson; it is null when absent.
 */
package com.torlanix.base.config.sdkinfo

import com.google.gson.annotations.SerializedName

data class ZendeskOptionInfo(
    @SerializedName("channelKey") val channelKey: String?
)
