package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * InsertOrUpdateCarrierCode answer: whether the member's e-invoice carrier code was saved.
 */
data class InsertOrUpdateCarrierCodeRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
)
