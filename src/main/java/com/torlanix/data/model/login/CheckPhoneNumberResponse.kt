package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * CheckPhoneNumber answer: API3701 for a valid number, API3702 with a message for an invalid one.
 */
data class CheckPhoneNumberResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
)
