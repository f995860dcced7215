/*
 * Carries a shop id and a verify code, sent under the JSON keys ShopId and VerifyCode.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class ForgottenMembershipCardsRequestBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("VerifyCode")
    val verifyCode: String,
)
