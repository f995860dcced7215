package com.torlanix.data.model.displaytag

import com.google.gson.annotations.SerializedName

/**
 * Alternate names accept capitalised keys from older payloads.
 */
data class ProductBadgeImageUrl(
    @SerializedName(alternate = ["RatioOneToOne"], value = "ratioOneToOne")
    val oneToOneUrl: String?,
    @SerializedName(alternate = ["RatioThreeToFour"], value = "ratioThreeToFour")
    val threeToFourUrl: String?
)
