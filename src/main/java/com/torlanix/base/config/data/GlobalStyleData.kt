/*
 * Holds color strings for prices, links, tags and buttons.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

/**
 * Only the first three fields have SerializedName. Gson reads the others by their Kotlin property
 * names, and because they are var they can be reassigned after parsing.
 */
data class GlobalStyleData(
    @SerializedName("discountMoneyColor")
    val discountMoneyColor: String,

    @SerializedName("moneyColor")
    val moneyColor: String,

    @SerializedName("linkColor")
    val linkColor: String,

    var generalTagTextColor: String,
    var emphasisTagBgColor: String,
    var generalTagBgColor: String,
    var emphasisTagTextColor: String,
    var secondBtnBgColor: String,
    var primaryBtnTextColor: String,
    var secondBtnTextColor: String,
    var primaryBtnBgColor: String,
    var keyWordTagTextColor: String
)
