package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/** GetPromotionEngineDetail answer: the promotion's detail, or a return code and message. */
data class PromotionEngineDetail(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: PromotionEngineDetailData? = null,
)
