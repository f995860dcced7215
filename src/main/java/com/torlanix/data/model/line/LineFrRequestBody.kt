package com.torlanix.data.model.line

import com.google.gson.annotations.SerializedName

/**
 * Body of the call that reports a LINE shopping referral (the "fr" code of a lineshopping deep
 * link) for the shop.
 */
data class LineFrRequestBody(
    @SerializedName("shopId")
    val shopId: Int,
    @SerializedName("actionType")
    val actionType: String,
    @SerializedName("frCode")
    val frCode: String,
)
