/*
 * Gson envelope of a scan reply; data may be null, unlike message and return code.
 */
package com.torlanix.data.model.scan.poya

import com.google.gson.annotations.SerializedName

data class ScanResultResponse(
    @SerializedName("Data")
    val data: ScanResultData?,
    @SerializedName("Message")
    val message: String,
    @SerializedName("ReturnCode")
    val returnCode: String,
)
