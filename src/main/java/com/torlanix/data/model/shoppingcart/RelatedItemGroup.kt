/*
 * A rule type with its related items, sent in AddToShoppingCartRequest.relatedItemGroups.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class RelatedItemGroup(
    @SerializedName("relatedItems") val relatedItems: List<RelatedItem>?,
    @SerializedName("ruleTypeDef") val ruleTypeDef: String?,
)
