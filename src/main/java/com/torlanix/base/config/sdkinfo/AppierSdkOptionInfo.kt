/*
 * Holds Appier options parsed by Gson; every field is nullable, so a missing JSON key leaves it
 * null.
 */
package com.torlanix.base.config.sdkinfo

import com.google.gson.annotations.SerializedName

data class AppierSdkOptionInfo(
    @SerializedName("appId") val appId: String?,
    @SerializedName("senderId") val senderId: String?,
    @SerializedName("blacklist") val blacklist: Blacklist?,
    @SerializedName("userIdType") val userIdType: String?,
) {
    /**
     * Nested object listing the profile parameter keys.
     */
    data class Blacklist(
        @SerializedName("profileParamKeys") val profileParamKeys: List<String>?,
    )
}
