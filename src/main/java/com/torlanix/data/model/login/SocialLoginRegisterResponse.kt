package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * SocialLoginOrRegister answer (Facebook or LINE): on failure data carries the error text, on a
 * LINE registration the binding coupon result.
 */
data class SocialLoginRegisterResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("IsThirdPartyNewRegistered")
    val isThirdPartyNewRegistered: Boolean? = null,
    @SerializedName("Data")
    val data: Data? = null,
) {
    data class Data(
        @SerializedName("ErrorMessage")
        val errorMessage: String? = null,
        @SerializedName("LineData")
        val lineData: LoginLineConfirmCodeData? = null,
    )
}
