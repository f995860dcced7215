/*
 * Answer to a forgotten-membership-card lookup: a return code, a message and a Data block with the
 * membership cards found. Gson fills each property from its @SerializedName key.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class ForgottenMembershipCardsData(
        @SerializedName("ReturnCode")
        val returnCode: ReturnCode?,
        @SerializedName("Data")
        val data: Data?,
        @SerializedName("Message")
        val message: String?
) {
    /**
     * API0007: the verify code is invalid; API0008: it has expired. Any other value leaves the
     * field null.
     */
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,
        @SerializedName("API0002")
        API0002,
        @SerializedName("API0007")
        API0007,
        @SerializedName("API0008")
        API0008
    }

    /**
     * Both data and its membershipCardList are nullable, so a reader must check each level before
     * walking the cards.
     */
    data class Data(
            @SerializedName("MembershipCardList")
            val membershipCardList: List<MembershipCard>?
    )

    data class MembershipCard(
            @SerializedName("CardMetaId")
            val cardMetaId: String?,
            @SerializedName("MembershipCardCode")
            val membershipCardCode: String
    )
}
