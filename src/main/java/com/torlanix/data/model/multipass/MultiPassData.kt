package com.torlanix.data.model.multipass

import com.google.gson.annotations.SerializedName

/**
 * GetMultiPassData answer: the token that opens the wallet for the signed-in member.
 */
data class MultiPassData(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("MultipassToken")
    val multipassToken: String? = null,
)
