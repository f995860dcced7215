package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

/** The answer of GetSalePageDataByIds: the sale pages asked for, as short cards. */
class SalePageListByIds(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: List<SalePageShort>? = null,
)
