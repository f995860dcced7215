/*
 * Holds locale and currency settings that Gson reads from hyphenated JSON keys.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

/**
 * The currency and language fields are single Strings, not lists. The dollar sign in two keys is
 * written as \$ because a bare $ would start a Kotlin string template.
 */
data class I18nSetting(

    @SerializedName("all-currencies")
    val allCurrencies: String,

    @SerializedName("all-languages")
    val allLanguages: String,

    @SerializedName("available-display-currencies")
    val availableDisplayCurrencies: String,

    @SerializedName("available-languages")
    val availableLanguages: String,

    @SerializedName("base-currency")
    val baseCurrency: String,

    @SerializedName("\$build-tool-version")
    val buildToolVersion: String,

    @SerializedName("\$config-version")
    val configVersion: String,

    @SerializedName("default-language")
    val defaultLanguage: String,

    @SerializedName("enable-language-switcher")
    val enableLanguageSwitcher: Boolean
)
