package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * GetThirdpartyMemberRegisterStatusWithToken answer: the login token and whether the member was
 * just registered.
 */
data class LoginThirdPartyReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
) {
    data class Data(
        @SerializedName("Token")
        val token: String? = null,
        @SerializedName("IsThirdPartyNewRegistered")
        val isThirdPartyNewRegistered: Boolean? = null,
    )
}
