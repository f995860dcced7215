/*
 * Gson model nested three levels deep: the answer, one mapping per preview type, and each sale
 * page's picture. Every field defaults to null.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

/**
 * GetShoppingCartPreviewTypeMapping answer: for each preview type, the sale pages it shows.
 */
data class ShoppingCartPreviewData(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<PreviewTypeMapping>? = null,
) {
    /**
     * A preview type name with the sale pages listed under it.
     */
    data class PreviewTypeMapping(
        @SerializedName("PreviewType")
        val previewType: String? = null,
        @SerializedName("SalePageList")
        val salePageList: List<SalePage>? = null,
    )

    /**
     * Only the picture address of each sale page is read.
     */
    data class SalePage(
        @SerializedName("PicUrl")
        val picUrl: String? = null,
    )
}
