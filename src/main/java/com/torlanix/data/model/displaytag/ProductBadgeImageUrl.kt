/*
 * Holds a badge's one-to-one and three-to-four picture URLs; either may be null, and both JSON key
 * casings are read.
 */
package com.torlanix.data.model.displaytag

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductBadgeImageUrl(
    @SerializedName(alternate = ["RatioOneToOne"], value = "ratioOneToOne")
    val oneToOneUrl: String?,
    @SerializedName(alternate = ["RatioThreeToFour"], value = "ratioThreeToFour")
    val threeToFourUrl: String?
) : Parcelable
