/*
 * Related item read from JSON by Gson and passed between Android components as a Parcelable; every
 * field is nullable, so missing keys stay null.
 */
package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * mustQty has no SerializedName, so Gson reads it from the key mustQty.
 */
@Parcelize
data class RelatedItem(

    @SerializedName("OptionalTypeDef")
    val optionalTypeDef: String?,

    @SerializedName("OptionalTypeId")
    val optionalTypeId: Long?,

    @SerializedName("Qty")
    val qty: Int?,

    @SerializedName("SalePageId")
    val salePageId: Long?,

    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Long?,

    @SerializedName("ShoppingCartId")
    val shoppingCartId: Long?,

    val mustQty: Int?

) : Parcelable
