/*
 * Body of an add-to-cart call with lower-camel JSON keys: shop, sale page, SKU, quantity, option
 * type and id, and the isSkuQtyAccumulate flag. The regular-order info, related item groups and
 * group key are optional and default to null.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class AddToShoppingCartRequest(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("salePageId") val salePageId: Long,
    @SerializedName("skuId") val skuId: Long,
    @SerializedName("qty") val qty: Int,
    @SerializedName("optionalTypeDef") val optionalTypeDef: String,
    @SerializedName("optionalTypeId") val optionalTypeId: Int,
    @SerializedName("isSkuQtyAccumulate") val isSkuQtyAccumulate: Boolean,
    @SerializedName("optionalInfo") val optionalInfo: InsertItemOption? = null,
    @SerializedName("relatedItemGroups") val relatedItemGroups: List<RelatedItemGroup>? = null,
    @SerializedName("groupKey") val groupKey: Int? = null,
)
