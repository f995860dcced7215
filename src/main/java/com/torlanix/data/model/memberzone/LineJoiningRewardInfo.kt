package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * GetLineJoiningRewardInfo answer: the rewards a member gets for binding LINE (data).
 */
data class LineJoiningRewardInfo(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: LineJoiningRewardInfoData? = null,
    @SerializedName("Message")
    val message: String? = null,
)
