package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

/** The answer of the regular-order setting of a sale page; Data is read only on "API0001". */
data class SalePageRegularResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: SalePageRegularOrder?,
)
