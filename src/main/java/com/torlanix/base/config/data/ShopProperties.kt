/*
 * Holds one shop's app configuration as Gson reads it from JSON, with each @SerializedName naming
 * the exact JSON key a property is filled from. Gson sets private properties through reflection
 * too, but other Kotlin code cannot read them, so only the public ones serve as the shop's exposed
 * settings. The nested MainTab, ReCaptchaConfig, TapPay and SalesMarketSetting objects are parsed
 * in the same pass.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

/**
 * Gson does not call this constructor because no no-argument one exists, so a key missing from the
 * JSON leaves its property null, 0 or false whatever its declared type; only tapPay and
 * salesMarketSetting declare that absence as nullable.
 */
data class ShopProperties(
    @SerializedName("AndroidModulePermissions")
    private val androidModulePermissions: Map<String, List<String>>,
    @SerializedName("AndroidStraasClientId")
    private val androidStraasClientId: String,
    @SerializedName("AndroidVersionCode")
    private val androidVersionCode: Int,
    @SerializedName("AndroidVersionName")
    private val androidVersionName: String,
    @SerializedName("AppName")
    private val appName: String,
    @SerializedName("BranchKey")
    private val branchKey: String,
    @SerializedName("BrandIdentity")
    val brandIdentity: Int,
    @SerializedName("BrandLink1")
    val brandLink1: String,
    @SerializedName("BrandLink2")
    val brandLink2: String,
    @SerializedName("ColorTitle")
    private val colorTitle: String,
    @SerializedName("FbAppId")
    private val fbAppId: String,
    @SerializedName("FbClientToken")
    private val fbClientToken: String,
    @SerializedName("GlobalLogLevel")
    private val globalLogLevel: String,
    @SerializedName("iOSVersionName")
    private val iOSVersionName: String,
    @SerializedName("IosStraasClientId")
    private val iosStraasClientId: String,
    @SerializedName("IsCensor")
    val isCensor: Int,
    @SerializedName("IsLbs")
    val isLbs: Int,
    @SerializedName("IsNoSslValidation")
    val isNoSslValidation: Int,
    @SerializedName("LayoutType")
    private val layoutType: String,
    @SerializedName("LoginStyle")
    val loginStyle: String,
    @SerializedName("MainTabs")
    val mainTabs: Map<String, MainTab>,
    @SerializedName("ShopId")
    private val shopId: Int,
    @SerializedName("SideBarArrange")
    val sideBarArrange: List<String>,
    @SerializedName("ThemeColorId")
    private val themeColorId: Int,
    @SerializedName("IsNonGooglePlay")
    val isNonGooglePlay: Boolean,
    @SerializedName("ReCaptchaConfig")
    val reCaptchaConfig: ReCaptchaConfig,
    @SerializedName("TapPay")
    val tapPay: TapPay?,
    @SerializedName("SalesMarketSetting")
    val salesMarketSetting: SalesMarketSetting?
)
