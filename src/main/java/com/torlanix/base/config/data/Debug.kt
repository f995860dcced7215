/*
 * Holds debug switches parsed by Gson from JSON. Four of the six flags have getters, while
 * enableCrashLytices and enableLog are stored but cannot be read from outside the class.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class Debug(

    @SerializedName("enableCrashLytices")
    private var enableCrashLytices: Boolean,

    @SerializedName("enableLog")
    private var enableLog: Boolean,

    @SerializedName("isDataLoggable")
    private var isDataLoggable: Boolean,

    @SerializedName("isGodMode")
    private var isGodMode: Boolean,

    @SerializedName("overWriteHostVerify")
    private var overWriteHostVerify: Boolean,

    @SerializedName("isScreenshot")
    private var isScreenshot: Boolean
) {
    fun isOverWriteHostVerify() = overWriteHostVerify

    fun isDataLoggable() = isDataLoggable

    fun isGodMode() = isGodMode

    fun isScreenshot() = isScreenshot
}
