/*
 * Holds a search recommendation setting: an enabled flag and a list of field definition strings.
 */
package com.torlanix.data.model.search

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isEnabled is a nullable Boolean, so it can be true, false or unset.
 */
@Parcelize
data class SearchRecommendation(
    @SerializedName("fieldDefinitionList")
    val fieldDefinitionList: List<String>? = null,
    @SerializedName("isEnabled")
    val isEnabled: Boolean? = null,
) : Parcelable
