/*
 * Carries build settings that Gson reads from JSON; only env and locale are exposed, while
 * isScreenshot and shopId have no getter.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class BuildInfo(

    @SerializedName("env")
    private var env: String,

    @SerializedName("isScreenshot")
    private var isScreenshot: Boolean,

    @SerializedName("locale")
    private var locale: String,

    @SerializedName("shopId")
    private var shopId: Int
) {

    fun getEnv() = env

    fun getLocale() = locale
}
