package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/**
 * GetRewardPointList answer: the shop's reward-point activities; the member zone shows its reward
 * list entry only when the list is not empty.
 */
data class RewardPointRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val rewardPointListDatum: Datum? = null,
    @SerializedName("Message")
    val message: String? = null,
) {
    data class Datum(
        @SerializedName("RewardPointList")
        val rewardPointLists: List<RewardPointItem>? = null,
    )
}
