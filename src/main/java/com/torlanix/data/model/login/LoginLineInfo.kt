package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * GetLineOAChannelInfo answer: the shop's LINE official account login channel.
 */
data class LoginLineInfo(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: LoginLineInfoData = LoginLineInfoData(),
)
