/*
 * Holds the Clarity project id parsed by Gson; it is null when the key is absent.
 */
package com.torlanix.base.config.sdkinfo

import com.google.gson.annotations.SerializedName

data class ClaritySdkOptionInfo(
    @SerializedName("projectId") val projectId: String?,
)
