package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * GetMemberTierCalculateDescription answer: the text that explains how the member tier is worked
 * out.
 */
data class MemberTierCalculateDescription(
    @SerializedName("ReturnCode")
    val returnCode: String,
    @SerializedName("Message")
    val message: String,
    @SerializedName("Data")
    val data: MemberTierCalculateDescriptionData,
)

data class MemberTierCalculateDescriptionData(
    @SerializedName("MemberTierCalculateDescription")
    val memberTierCalculateDescription: String,
)
