package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/** The cart's lines that a promotion takes in (its basket as the cart holds it). */
data class PromotionEngineMatchedCartSalePageListReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<PromotionEngineCalculateSalePage>? = null,
)
