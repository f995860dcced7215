package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class MemberCardUnbindData(
        @SerializedName("ReturnCode")
        val returnCode: ReturnCode?,
        @SerializedName("Message")
        val message: String?
) {
    /**
     * Gson maps only these codes; any other value leaves the field null.
     */
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,
        @SerializedName("API0002")
        API0002
    }
}
