package com.torlanix.data.model.scan.standard

import com.google.gson.annotations.SerializedName

/**
 * The standard scan lookup's answer: "API0001" with the product, "API0003" when no product matches.
 */
data class StandardScanResultResponse(
    @SerializedName("Data")
    val data: ScanResultData?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("ReturnCode")
    val returnCode: String,
)
