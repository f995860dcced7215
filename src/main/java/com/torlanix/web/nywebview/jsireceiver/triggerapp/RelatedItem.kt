/*
 * Parcelable Gson model of one related item, with option type, quantity, SKU id and sale page id.
 * Every field is nullable, so absent JSON keys stay null.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedItem(
    @SerializedName("optionalTypeDef") val optionalTypeDef: String?,
    @SerializedName("optionalTypeId") val optionalTypeId: Long?,
    @SerializedName("qty") val qty: Int?,
    @SerializedName("saleProductSKUId") val saleProductSKUId: Long?,
    @SerializedName("salepageId") val salepageId: Long?,
) : Parcelable
