/*
 * Maps the buy-again product block attributes from JSON: a first-view flag, a title, space info
 * and list settings. The nested ProductListInfo holds how many products to show. Every field is
 * nullable, so a missing key leaves null.
 */
package com.torlanix.data.bffmodel.cms.attribute.product

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

data class BuyAgainProductAAttributesResponse(
    @SerializedName("isFirstView")
    val isFirstView: Boolean?,
    @SerializedName("title")
    val title: TitleResponse?,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse?,
    @SerializedName("productListInfo")
    val productListInfo: ProductListInfo?

) {

    data class ProductListInfo(
        // 顯示幾個商品 數字
        @SerializedName("listDisplayCount")
        val listDisplayCount: Int?
    )
}
