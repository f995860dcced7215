package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * ConfirmResetPasswordMultiFactorAuth answer; an unknown return code reads as null.
 */
data class ConfirmResetPasswordMultiFactorAuthData(
    @SerializedName("ReturnCode")
    val returnCode: ConfirmResetPasswordMultiFactorAuthReturnCode? = null,
    @SerializedName("Message")
    val message: String? = null,
)
