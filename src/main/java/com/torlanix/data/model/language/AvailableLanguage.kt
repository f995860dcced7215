package com.torlanix.data.model.language

import com.google.gson.annotations.SerializedName

data class AvailableLanguage(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val data: Data? = null,
) {
    /**
     * The languages the shop offers, its default one, and whether the user may switch between them.
     */
    data class Data(
        @SerializedName("AvailableLanguages")
        val availableLanguages: List<String>?,
        @SerializedName("DefaultLanguage")
        val defaultLanguage: String?,
        @SerializedName("IsEnableSwitchLanguage")
        val isEnableSwitchLanguage: Boolean?,
    )
}
