package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A group of a promotion's products (a tab of the promotion page): its tag, title and colour. */
@Parcelize
data class PromotionEngineGroup(
    @SerializedName("TagId")
    val tagId: String,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("ColorCode")
    val colorCode: String?,
) : Parcelable
