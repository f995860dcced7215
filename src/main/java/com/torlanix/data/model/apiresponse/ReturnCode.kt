package com.torlanix.data.model.apiresponse

import com.google.gson.annotations.SerializedName

/**
 * The plain answer of a web API call: its code, message and, for some calls, a string payload.
 */
data class ReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: String?,
    @SerializedName("UAuth")
    val uauth: String?,
)
