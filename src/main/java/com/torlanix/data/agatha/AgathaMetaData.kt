package com.torlanix.data.agatha

import com.google.gson.annotations.SerializedName

/**
 * The device and app facts sent once with each batch of logged events.
 */
data class AgathaMetaData(
    @SerializedName("lang")
    val lang: String,
    @SerializedName("gitSha")
    val gitSha: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("shopId")
    val shopId: String,
    @SerializedName("market")
    val market: String,
    @SerializedName("env")
    val env: String,
    @SerializedName("guid")
    val guid: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("model")
    val model: String,
)
