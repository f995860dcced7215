package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/** One page of a promotion's sale pages (of one group or category), with how many there are in all. */
data class PromotionEngineSalePageList(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String = "",
    @SerializedName("Data")
    val data: Data = Data(),
) {
    data class Data(
        @SerializedName("SalePageList")
        val salePageList: List<SalePage> = emptyList(),
        @SerializedName("TotalCount")
        val totalCount: Int = 0,
        // the token of the next page, for paging by token (free-gift promotions)
        @SerializedName("NextResultToken")
        val nextResultToken: String? = null,
    )
}
