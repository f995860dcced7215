package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * The answer of the LINE login and register calls and of GetMemberRegisterStatus.
 */
data class LoginReturnResult(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
)
