/*
 * Gson model for a card-binding response, with a return code, an optional card-code payload and an
 * optional message.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class MemberBindCardData(
        @SerializedName("ReturnCode")
        val returnCode: ReturnCode,
        @SerializedName("Data")
        val data: Data?,
        @SerializedName("Message")
        val message: String?
) {
    /**
     * Only the strings "API0001" and "API0002" map to these constants when the JSON is parsed.
     */
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,
        @SerializedName("API0002")
        API0002
    }

    data class Data(
            @SerializedName("MembershipCardCode")
            val membershipCardCode: String?
    )
}
