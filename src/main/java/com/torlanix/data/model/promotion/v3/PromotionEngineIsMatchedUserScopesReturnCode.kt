package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * IsMatchedUserScopes answer: whether the member (region, member card) is within the promotion's
 * scope, with the member card that matched.
 */
data class PromotionEngineIsMatchedUserScopesReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
) {
    data class Data(
        @SerializedName("MemberCardId")
        val memberCardId: Long? = null,
    )
}
