package com.torlanix.data.model.promotion.v2

import com.google.gson.annotations.SerializedName

/** A promotion of the older kind as the web API answers it (GetPromotionDetailV2). */
data class PromotionV2(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: PromotionV2Data? = null,
)
