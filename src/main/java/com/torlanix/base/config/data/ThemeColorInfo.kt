/*
 * Gson-parsed pair of theme color strings; only mainThemeColor is readable outside the class.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class ThemeColorInfo(
    @SerializedName("mainThemeColor")
    val mainThemeColor: String,
    @SerializedName("subThemeColor")
    private val subThemeColor: String
)
