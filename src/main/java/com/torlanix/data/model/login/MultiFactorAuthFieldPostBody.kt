package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * ConfirmResetPasswordMultiFactorAuth's body: the member's phone identity with the answers to the
 * fields that CheckResetPasswordMultiFactorAuth asked for.
 */
class MultiFactorAuthFieldPostBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("Cellphone")
    val cellphone: String,
    @SerializedName("CountryCode")
    val countryCode: String,
    @SerializedName("CountryProfileId")
    val countryProfileId: Int,
    @SerializedName("MultiFactorAuthFields")
    val multiFactorAuthFields: List<MultiFactorAuthField>,
)
