/*
 * Holds one gift rule of a promotion's details, read from JSON with Gson and passed between
 * Android components as a Parcelable.
 */
package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Every field is nullable because Gson leaves missing JSON keys as null.
 */
@Parcelize
data class PromotionEngineDetailGiftRule(
    @SerializedName("IsMultiplePic")
    val isMultiplePic: Boolean?,

    @SerializedName("PicUrl")
    val picUrl: String?,

    @SerializedName("PromotionTag")
    val promotionTag: String?,

    @SerializedName("CollectionId")
    val collectionId: String?,

    @SerializedName("Qty")
    val qty: Int?,

    @SerializedName("ReachPiece")
    val reachPiece: Int?,

    @SerializedName("ReachPrice")
    val reachPrice: BigDecimal?,

    @SerializedName("Type")
    val type: String?
) : Parcelable
