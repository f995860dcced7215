package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * BindLineMember answer; its return code tells the outcome (see [BindingLineMemberResult]).
 */
data class BindingLineMember(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
)
