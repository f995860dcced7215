package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * GetRewardPointDetail answer: one reward point activity, its period and exchange period, how many
 * points its card holds and the gifts its points exchange for.
 */
data class RewardPointDetailRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val datum: Datum? = null,
    @SerializedName("Message")
    val message: String? = null,
) {
    data class Datum(
        @SerializedName("Name")
        val name: String? = null,
        @SerializedName("StartDate")
        val startDate: TorlanixDate? = null,
        @SerializedName("EndDate")
        val endDate: TorlanixDate? = null,
        @SerializedName("ExchangeStartDate")
        val exchangeStartDate: TorlanixDate? = null,
        @SerializedName("ExchangeEndDate")
        val exchangeEndDate: TorlanixDate? = null,
        @SerializedName("MaxPoint")
        val maxPoint: Int = 0,
        @SerializedName("GiftList")
        val giftList: List<RewardPointGiftList>? = null,
    )
}
