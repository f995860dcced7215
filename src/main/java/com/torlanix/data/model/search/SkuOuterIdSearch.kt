/*
 * Holds the skuOuterIdSearch setting: one field definition and an enabled flag.
 */
package com.torlanix.data.model.search

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unlike SearchRecommendation, it keeps a single definition string; both values default to null.
 */
@Parcelize
data class SkuOuterIdSearch(
    @SerializedName("fieldDefinition")
    val fieldDefinition: String? = null,
    @SerializedName("isEnabled")
    val isEnabled: Boolean? = null,
) : Parcelable
