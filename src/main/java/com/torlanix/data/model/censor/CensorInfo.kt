package com.torlanix.data.model.censor

import com.google.gson.annotations.SerializedName

/**
 * Store-review ("censor") setting of one app version: the version code it applies to, how long an
 * adult verification lasts and whether the user may dismiss it.
 */
data class CensorInfo(
    @SerializedName(value = "versionCode", alternate = ["VersionCode"])
    val versionCode: Int,
    @SerializedName(value = "expireTime", alternate = ["ExpireTime"])
    val expireTime: Int,
    @SerializedName(value = "isCancelable", alternate = ["IsCancelable"])
    val isCancelable: Boolean,
)
