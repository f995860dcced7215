/*
 * Wraps a theme response parsed by Gson: a result flag, error text, theme colors, global style and
 * a timestamp, of which only result and themeColorInfo are readable.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class CmsThemeData(

    @SerializedName("errorMessage")
    private var errorMessage: String,

    @SerializedName("result")
    private var result: Boolean,

    @SerializedName("themeColorInfo")
    private var themeColorInfo: ThemeColorInfo,

    @SerializedName("globalStyleData")
    private var globalStyleData: GlobalStyleData,

    @SerializedName("timeStamp")
    private var timeStamp: Long
) {
    fun getResult() = result

    fun getThemeColorInfo() = themeColorInfo
}
