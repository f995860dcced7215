package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The items that come with a basket line (a bundle's choices), under the rule that binds them. */
@Parcelize
data class RelatedItemGroupEntity(
    @SerializedName("ItemGroup")
    val itemGroup: Long?,
    @SerializedName("RuleTypeDef")
    val ruleTypeDef: String?,
    @SerializedName("RelatedItems")
    val relatedItems: List<RelatedItem>?,
) : Parcelable
