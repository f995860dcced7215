/*
 * Groups the two optional search settings parsed from a search configuration.
 */
package com.torlanix.data.model.search

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so a no-argument construction leaves both settings unset.
 */
@Parcelize
data class SearchConfigData(
    @SerializedName("searchRecommendation")
    val searchRecommendation: SearchRecommendation? = null,
    @SerializedName("skuOuterIdSearch")
    val skuOuterIdSearch: SkuOuterIdSearch? = null,
) : Parcelable
