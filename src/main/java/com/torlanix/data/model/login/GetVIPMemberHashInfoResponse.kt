package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * GetVIPMemberHashInfo answer: the signed-in member's hashed phone number, which the app hands to
 * the marketing SDK as the member's contact.
 */
class GetVIPMemberHashInfoResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
) {
    class Data(
        @SerializedName("PhoneHashed")
        val phoneHashed: String? = null,
    )
}
