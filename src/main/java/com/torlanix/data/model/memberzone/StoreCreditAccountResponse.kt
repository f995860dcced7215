package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * GetStoreCreditAccount answer: the member's store credit account.
 */
data class StoreCreditAccountResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: StoreCreditAccountData? = null,
    @SerializedName("Message")
    val message: String? = null,
)
