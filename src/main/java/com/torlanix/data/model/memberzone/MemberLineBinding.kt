package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * GetIsLineBinding answer: whether the member has a LINE account bound (null when unknown).
 */
data class MemberLineBinding(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: Boolean? = null,
    @SerializedName("Message")
    val message: String? = null,
)
