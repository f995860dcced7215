package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A pay or shipping type's promotion (DisplayShippingType's PayShippingPromotionList): the tag and
 * the title that its checkout row shows, each a text with its colours.
 */
@Parcelize
data class PayShippingPromotion(
    @SerializedName("Tag")
    val tag: PayShippingPromotionText? = null,
    @SerializedName("Title")
    val title: PayShippingPromotionText? = null,
) : Parcelable

/** A text of a [PayShippingPromotion] with its text and background colours (hex codes). */
@Parcelize
data class PayShippingPromotionText(
    @SerializedName("Text")
    val text: String? = null,
    @SerializedName("Color")
    val color: String? = null,
    @SerializedName("BackgroundColor")
    val backgroundColor: String? = null,
) : Parcelable
