/*
 * One item inside a RelatedItemGroup of an add-to-cart call: option type and id, quantity, SKU and
 * sale page, all nullable.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class RelatedItem(
    @SerializedName("optionalTypeDef") val optionalTypeDef: String?,
    @SerializedName("optionalTypeId") val optionalTypeId: Long?,
    @SerializedName("qty") val qty: Int?,
    @SerializedName("saleProductSKUId") val saleProductSKUId: Long?,
    @SerializedName("salepageId") val salepageId: Long?,
)
