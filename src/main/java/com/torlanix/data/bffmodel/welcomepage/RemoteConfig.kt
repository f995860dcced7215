/*
 * Holds remote feature flags and settings in one immutable object that Gson fills from a single
 * JSON object. Each annotated key containing slashes, such as "boardModule/isEnable", is matched
 * as one literal flat key, not as a path into nested objects. Properties without an annotation,
 * such as isSmartTagEnabled, are read under their own property name with Gson's default naming.
 * Nested values are kept as their own types, for example lists of LoginCheckItem and
 * OutfitMetaData, DCForceWebViewList and QuasaTraConfig.
 */
package com.torlanix.data.bffmodel.welcomepage

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its Kotlin constructor, so a key missing from the JSON is
 * not rejected. A missing Boolean becomes false, a missing Int becomes 0 and cmsAutoRotateTimer
 * becomes 0.0. A missing String, List or nested object is left null even though its declared type
 * is non-null, and the error only shows when that property is used. The nullable properties, such
 * as zendeskChannelKey, the chatBot vendor fields, outfitModuleIsEnable and outfitModuleName, must
 * be null-checked by callers. Each monitor pairs a warning threshold with a critical one, and a
 * separate version list excludes versions from API response time monitoring.
 */
data class RemoteConfig(
    @SerializedName("boardModule/isEnable")
    val isJPBoardModuleEnabled: Boolean,

    @SerializedName("inAppUpdate/isEnable")
    val isInAppUpdateEnabled: Boolean,

    @SerializedName("o2oFeature/brandIdentityType/isFixed")
    val isBrandIdentityFixed: Boolean,

    @SerializedName("reCaptcha/isEnable")
    val isRecaptchaEnabled: Boolean,

    @SerializedName("sessionManagement/isEnable")
    val isSessionManagementEnabled: Boolean,

    @SerializedName("sessionManagement/loginChecklist")
    val sessionManagementLoginCheckList: List<LoginCheckItem>,

    @SerializedName("appProxyLogger/isEnable")
    val isAppProxyLoggerEnabled: Boolean,

    @SerializedName("appProxyLogger/domain")
    val appProxyLoggerDomain: String,

    @SerializedName("appProxyLogger/acceptEvents")
    val appProxyLoggerAcceptEvents: List<String>,

    @SerializedName("nonHttpsExternalBrowser/isEnable")
    val isNonHttpsExternalBrowserEnabled: Boolean,

    val isDefaultPreciseSearch: Boolean,

    val isSmartTagEnabled: Boolean,

    @SerializedName("search/orderByList")
    val searchOrderByList: List<String>,

    val isThirdPartyLoginWithCCTEnable: Boolean,

    /** 是否顯示門店庫存. */
    val isStoreStockEnabled: Boolean,

    @SerializedName("cmsExtendedSettings/homePageMemberCardModuleEnabled")
    val homePageMemberCardModuleEnabled: Boolean,

    // 區塊設定中 A 排版的呈現類型
    @SerializedName("cmsExtendedSettings/cmsHeaderALayoutType")
    val cmsHeaderALayoutType: String,

    // FAB 的動畫開關
    @SerializedName("cmsExtendedSettings/pinnedFABAnimationEnabled")
    val pinnedFABAnimationEnabled: Boolean,

    // 是否顯示 ZendeskFAB 圖示
    @SerializedName("cmsExtendedSettings/zendeskFABConfig/isEnable")
    val zendeskFABIsEnable: Boolean,

    @SerializedName("cmsExtendedSettings/zendeskFABConfig/channelKey")
    val zendeskChannelKey: String?,

    // CMS 區塊自動輪播的秒數
    @SerializedName("cmsExtendedSettings/cmsAutoRotateTimer")
    val cmsAutoRotateTimer: Double,

    // 客服 FAB 是否只限於網頁
    @SerializedName("cmsExtendedSettings/isCustomerServiceFABWebOnly")
    val isCustomerServiceFABWebOnly: Boolean,

    @SerializedName("cmsExtendedSettings/chatBotConfig/isEnable")
    val chatBotIsEnable: Boolean,

    @SerializedName("cmsExtendedSettings/chatBotConfig/vendor")
    val chatBotVendor: String?,

    @SerializedName("cmsExtendedSettings/chatBotConfig/vendorToken1")
    val chatBotVendorToken1: String?,

    @SerializedName("cmsExtendedSettings/chatBotConfig/vendorToken2")
    val chatBotVendorToken2: String?,

    @SerializedName("cmsExtendedSettings/chatBotConfig/extensionMarketplaceUrl")
    val chatBotExtensionMarketplaceUrl: String?,

    @SerializedName("updateCurrencyRate/intervalSec")
    val updateCurrencyRateIntervalSec: Int,

    @SerializedName("updateCurrencyRate/shouldFrequentlyUpdate")
    val updateCurrencyRateShouldFrequentlyUpdate: Boolean,

    // 是否開啟監控 App 啟動時間的開關
    @SerializedName("monitorLaunchTime/isEnable")
    val monitorLaunchTimeIsEnable: Boolean,

    // 回報異常的閥值
    @SerializedName("monitorLaunchTime/warningThreshold")
    val monitorLaunchTimeWarningThreshold: Int,

    @SerializedName("monitorLaunchTime/criticalThreshold")
    val monitorLaunchTimeCriticalThreshold: Int,

    // 是否開啟監控 API response 時間的開關
    @SerializedName("monitorApiResponseTime/enableWithExcludedAppVersions/isEnable")
    val monitorApiResponseTimeIsEnable: Boolean,

    // 不需要監控的 App 版本
    @SerializedName("monitorApiResponseTime/enableWithExcludedAppVersions/androidExcludedAppVersions")
    val monitorApiResponseTimeExcludedAppVersions: List<String>,

    // 回報異常的閥值
    @SerializedName("monitorApiResponseTime/warningThreshold")
    val monitorApiResponseTimeWarningThreshold: Int,

    @SerializedName("monitorApiResponseTime/criticalThreshold")
    val monitorApiResponseTimeCriticalThreshold: Int,

    // 穿搭模組開關
    @SerializedName("outfitModuleConfig/isEnabled")
    val outfitModuleIsEnable: Boolean?,

    // 穿搭模組使用哪個模組
    @SerializedName("outfitModuleConfig/module")
    val outfitModuleName: String?,

    // 穿搭模組使用的 MetaData
    @SerializedName("outfitModuleConfig/metaData")
    val outfitModuleMetaData: List<OutfitMetaData>,
    @SerializedName("dcForceWebViewList")
    val dcForceWebViewList: DCForceWebViewList,
    @SerializedName("quasaTraConfig")
    val quasaTraConfig: QuasaTraConfig,
)
