package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * SocialLoginOrRegister's body for a LINE sign-in: the LINE access token, the app that sends it
 * and the referral that the member came with (each referral field null without one).
 */
data class LineLoginOrRegisterRequestBody(
    @SerializedName("Type") val type: String,
    @SerializedName("Data") val data: LineData,
    @SerializedName("Originate") val originate: Originate,
    @SerializedName("Referee") val referee: Referee,
) {
    data class LineData(
        @SerializedName("AccessToken") val accessToken: String,
        @SerializedName("Code") val code: String,
        @SerializedName("Openid") val openid: Boolean,
    )

    data class Originate(
        @SerializedName("Type") val type: String,
        @SerializedName("Id") val id: String,
        @SerializedName("Version") val version: String,
        @SerializedName("Guid") val guid: String,
    )

    data class Referee(
        @SerializedName("Action") val action: String?,
        @SerializedName("Location") val location: Int?,
        @SerializedName("Staff") val staff: Int?,
        @SerializedName("ClientTime") val clientTime: String?,
    )
}
