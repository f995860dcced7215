package com.torlanix.data.model.censor

import com.google.gson.annotations.SerializedName

/**
 * Whether the shop's app is distributed outside Google Play, with the version offered there.
 */
data class NonGooglePlay(
    @SerializedName(value = "appVersion", alternate = ["AppVersion"])
    val appVersion: String,
    @SerializedName(value = "updateTime", alternate = ["UpdateTime"])
    val updateTime: Long,
    @SerializedName(value = "isNonGooglePlay", alternate = ["IsNonGooglePlay"])
    val isNonGooglePlay: Boolean,
)
