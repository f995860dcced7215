package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/** GetMemberRewardPoint answer: the signed-in member's points in one reward point activity. */
data class MemberRewardPointRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val datum: Datum? = null,
    @SerializedName("Message")
    val message: String? = null,
) {
    data class Datum(
        @SerializedName("MemberPoint")
        val memberPoint: Int = 0,
    )
}
