package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * GetShopThirdpartyAuthInfo answer: whether the shop signs its members in through its own
 * third-party account system, and the address of that system's sign-in page.
 */
data class ThirdPartyAuthInfoRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
) {
    data class Data(
        @SerializedName("IsThirdPartyAuthMember")
        val isThirdPartyAuthＭember: Boolean? = null,
        @SerializedName("ThirdPartyAuthUrl")
        val thirdPartyAuthUrl: String? = null,
        @SerializedName("ThirdPartyAuthButtonText")
        val thirdPartyAuthButtonText: String? = null,
    )
}
