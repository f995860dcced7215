package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * SocialLoginOrRegister's body for a Facebook sign-in: the Facebook token, the app that sends it
 * and the referral that the member came with (each referral field null without one).
 */
data class FbLoginOrRegisterRequestBody(
    @SerializedName("Type") val type: String,
    @SerializedName("Data") val data: FbData,
    @SerializedName("Originate") val originate: Originate,
    @SerializedName("Referee") val referee: Referee,
) {
    data class FbData(@SerializedName("Token") val token: String)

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
