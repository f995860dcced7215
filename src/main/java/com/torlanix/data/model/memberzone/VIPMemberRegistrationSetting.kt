package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/** The shop's member registration setting, as the web API answers it. */
data class VIPMemberRegistrationSetting(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: RegistrationSettingMemberData? = null,
    @SerializedName("Message")
    val message: String? = null,
)
