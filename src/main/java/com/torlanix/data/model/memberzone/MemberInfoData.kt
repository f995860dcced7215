package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * FetchMemberInfo answer: the member's name, avatar and membership cards (each with its card meta
 * id, code and whether it is the default or an online card).
 */
data class MemberInfoData(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
    @SerializedName("Message")
    val message: String? = null,
) {
    data class Data(
        @SerializedName("FullName")
        val fullName: String? = null,
        @SerializedName("AvatarUrl")
        val avatarUrl: String? = null,
        @SerializedName("MembershipCards")
        val membershipCards: List<MembershipCard>? = null,
    )

    data class MembershipCard(
        @SerializedName("CardMetaId")
        val cardMetaId: String = "",
        @SerializedName("MembershipCardCode")
        val membershipCardCode: String = "",
        @SerializedName("IsDefault")
        val isDefault: Boolean = false,
        @SerializedName("IsOnline")
        val isOnline: Boolean = false,
    )
}
