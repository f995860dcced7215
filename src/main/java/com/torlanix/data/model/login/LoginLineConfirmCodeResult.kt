package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * ConfirmLineMemberVerifyCode answer; data tells how the LINE binding coupon was handed out.
 */
data class LoginLineConfirmCodeResult(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: LoginLineConfirmCodeData? = null,
)
