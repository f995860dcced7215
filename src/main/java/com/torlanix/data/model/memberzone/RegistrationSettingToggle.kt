package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/** Whether the shop asks new members for its registration setting (Data), as the web API answers it. */
data class RegistrationSettingToggle(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: Boolean? = null,
    @SerializedName("Message")
    val message: String? = null,
)
