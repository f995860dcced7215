/*
 * Holds Adobe options parsed by Gson; the JSON key envFileID fills envFileId.
 */
package com.torlanix.base.config.sdkinfo

import com.google.gson.annotations.SerializedName

data class AdobeSdkOptionInfo(
    @SerializedName("envFileID") val envFileId: String,
    @SerializedName("trackingTemplate") val trackingTemplate: TrackingTemplate
)
