/*
 * Top-level shop information answer: a return code and an optional data payload.
 */
package com.torlanix.data.model.shopintroduction

import com.google.gson.annotations.SerializedName

data class ShopInformation(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val data: ShopInformationData?,
)
