/*
 * Parcelable shop introduction data holding only the optional address of its summary HTML.
 */
package com.torlanix.data.model.shopintroduction

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopIntroduceData(
    @SerializedName("ShopSummaryMulHtmlUrl")
    val shopSummaryMulHtmlUrl: String?,
) : Parcelable
