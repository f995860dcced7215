/*
 * Parcelable group that holds RelatedItem entries under one rule type; it can be parceled because
 * each RelatedItem is Parcelable.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedItemGroup(
    @SerializedName("relatedItems") val relatedItems: List<RelatedItem>?,
    @SerializedName("ruleTypeDef") val ruleTypeDef: String?
) : Parcelable
