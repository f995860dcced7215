package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A pay or shipping type's promotion (DisplayShippingType's PayShippingPromotionList): the tag and
 * the title that its checkout row shows, each a text with its colours.
 */
data class PayShippingPromotion(
    @SerializedName("Tag")
    val tag: PayShippingPromotionText? = null,
    @SerializedName("Title")
    val title: PayShippingPromotionText? = null,
)

/** A text of a [PayShippingPromotion] with its text and background colours (hex codes). */
data class PayShippingPromotionText(
    @SerializedName("Text")
    val text: String? = null,
    @SerializedName("Color")
    val color: String? = null,
    @SerializedName("BackgroundColor")
    val backgroundColor: String? = null,
)
