/*
 * Keeps a device-side copy of remote feature settings, seeded from a bundled JSON default. The
 * constructor parses the "raw"."globalSetting" object into a RemoteConfig. Each property reads and
 * writes one SharedPreferences key, and its fallback is the matching field of that parsed object,
 * so a key never written yields the bundled value. Plain values use SharedPreferenceDelegate.
 * Lists, maps and nested objects wrap it in SerializedJsonObjectDelegate, which gets the default
 * as JSON text plus a Gson type. A few values use explicit get/set pairs instead, and
 * applyRemoteConfig copies a freshly fetched RemoteConfig over these keys.
 */
package com.torlanix.base.config.remoteconfig

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torlanix.base.repo.SerializedJsonObjectDelegate
import com.torlanix.base.repo.SharedPreferenceDelegate
import com.torlanix.data.bffmodel.welcomepage.DCForceWebViewList
import com.torlanix.data.bffmodel.welcomepage.QuasaTraConfig
import com.torlanix.data.bffmodel.welcomepage.LoginCheckItem
import com.torlanix.data.bffmodel.welcomepage.OutfitMetaData
import com.torlanix.data.bffmodel.welcomepage.RemoteConfig

/**
 * Build it once the merged default JSON is available; the context is kept only so openPreferences
 * can open the preference file.
 */
class RemoteConfigMap(
    private val context: Context,
    mergeConfigJsonForDefaultValue: JsonObject
) {
    /**
     * Shared Gson for parsing the bundled defaults and serialising the JSON defaults of the
     * structured properties; the outfit metadata accessors create their own Gson instances
     * instead.
     */
    private val gson = Gson()
    /**
     * Bundled defaults, assigned once in init and never reassigned. applyRemoteConfig does not
     * touch it, so every fallback stays the bundled value for the object's lifetime.
     */
    private val config: RemoteConfig

    /**
     * Declared lazy, but each delegate below evaluates getPreferences as a constructor argument.
     * The file is therefore opened during construction, right after init.
     */
    private val preferencesLazy = lazy { openPreferences(this) }
    private val getPreferences: SharedPreferences
        get() = preferencesLazy.value

    /**
     * Must stay above the property declarations. Kotlin runs initialisers in textual order, and
     * every delegate reads config for its default, so moving this block lower would make the
     * delegates need config before it is assigned.
     */
    init {
        // If "raw" or "globalSetting" is absent, get returns null and the chained call throws, so
        // construction fails. toString yields the element's JSON text, which the next line maps
        // onto RemoteConfig.
        val globalSettingString = mergeConfigJsonForDefaultValue.get("raw").asJsonObject.get("globalSetting").toString()
        config = gson.fromJson(globalSettingString, RemoteConfig::class.java)
    }


    /**
     * Each delegate gets the store, a fully qualified key and the bundled value as fallback. The
     * key strings are the on-disk identity, so renaming one makes values already saved under the
     * old key unreachable.
     */
    var isBrandIdentityFixed: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.isBrandIdentityFixed",config.isBrandIdentityFixed)

    var isJPAdastriaBoardModuleEnabled: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.isBoardModuleEnabled",config.isJPBoardModuleEnabled)

    var isRecaptchaEnabled: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.isRecaptchaEnabled",config.isRecaptchaEnabled)

    var isInAppUpdateEnabled: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.isInAppUpdateEnabled",config.isInAppUpdateEnabled)

    var isSessionManagementEnabled : Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.sessionManagement.isEnabled",config.isSessionManagementEnabled)

    /**
     * Structured values are stored as JSON text. The inner delegate's default is the bundled list
     * serialised by gson, and the anonymous TypeToken subclass keeps the generic element type so
     * the outer delegate is handed List<LoginCheckItem> rather than a raw List.
     */
    var sessionManagementLoginCheckList: List<LoginCheckItem> by SerializedJsonObjectDelegate<List<LoginCheckItem>>(
        SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.sessionManagement.checkList",gson.toJson(config.sessionManagementLoginCheckList)),
        object : TypeToken<List<LoginCheckItem>>() {}.type
    )

    var isAppProxyLoggerEnabled: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.appProxyLogger.isEnabled", config.isAppProxyLoggerEnabled)

    var appProxyLoggerDomain: String by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.appProxyLogger.domain", config.appProxyLoggerDomain)

    /**
     * The remote source gives accepted events as a list of names. Both this default and
     * applyRemoteConfig turn the list into a name-to-true map via toBooleanMap before storing, so
     * ["a","b"] is stored as {"a":true,"b":true}.
     */
    var appProxyLoggerAcceptEvents: Map<String, Boolean> by SerializedJsonObjectDelegate<Map<String, Boolean>>(
        SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.appProxyLogger.acceptEvents",gson.toJson(toBooleanMap(config.appProxyLoggerAcceptEvents))),
        object : TypeToken<Map<String, Boolean>>() {}.type
    )

    var isNonHttpsExternalBrowserEnabled: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.nonHttpsExternalBrowser.isEnabled",config.isNonHttpsExternalBrowserEnabled)

    var isDefaultPreciseSearch: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.isDefaultPreciseSearch",config.isDefaultPreciseSearch)

    var isSmartTagEnabled: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.smartTag.isEnabled",config.isSmartTagEnabled)

    var searchOrderByList: List<String> by SerializedJsonObjectDelegate<List<String>>(
        SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.search.orderByList",gson.toJson(config.searchOrderByList)),
        object : TypeToken<List<String>>() {}.type
    )

    var dcForceWebViewList: DCForceWebViewList by SerializedJsonObjectDelegate<DCForceWebViewList>(
        SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.dc.forceWebViewList",gson.toJson(config.dcForceWebViewList)),
        object : TypeToken<DCForceWebViewList>() {}.type
    )

    /**
     * The property is named designConfig but is filled from the quasaTraConfig field, here for the
     * default and likewise in applyRemoteConfig.
     */
    var designConfig: QuasaTraConfig by SerializedJsonObjectDelegate<QuasaTraConfig>(
        SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.designConfig",gson.toJson(config.quasaTraConfig)),
        object : TypeToken<QuasaTraConfig>() {}.type
    )

    var isThirdPartyLoginWithCCTEnable: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.thirdParty.login.cct.isEnabled",config.isThirdPartyLoginWithCCTEnable)

    var isStoreStockEnabled: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.storeStock.isEnabled",config.isStoreStockEnabled)

    var homePageMemberCardModuleEnabled: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.cmsExtendedSettings.homePageMemberCardModuleEnabled",config.homePageMemberCardModuleEnabled)

    var cmsHeaderALayoutType: String by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.cmsExtendedSettings.cmsHeaderALayoutType",config.cmsHeaderALayoutType)

    /**
     * Written by hand because RemoteConfig holds this value as a Double while the store keeps a
     * Float; the bundled default is narrowed the same way.
     */
    fun getCmsAutoRotateTimer(): Float =
        getPreferences.getFloat("com.torlanix.base.config.remoteconfig.cmsExtendedSettings.cmsAutoRotateTimer",config.cmsAutoRotateTimer.toFloat())

    /**
     * toFloat rounds to the nearest Float, so 2.5 round-trips exactly but 0.1 reads back as
     * 0.10000000149011612 once widened. commit writes synchronously before returning.
     */
    fun setCmsAutoRotateTimer(value: Double) {
        getPreferences.edit().putFloat("com.torlanix.base.config.remoteconfig.cmsExtendedSettings.cmsAutoRotateTimer",value.toFloat()).commit()
    }

    var pinnedFABAnimationEnabled: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.cmsExtendedSettings.pinnedFABAnimationEnabled",config.pinnedFABAnimationEnabled)

    var isCustomerServiceFABWebOnly: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.cmsExtendedSettings.isCustomerServiceFABWebOnly",config.isCustomerServiceFABWebOnly)

    var chatBotEnabled: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.cmsExtendedSettings.chatBotConfig.isEnable",config.chatBotIsEnable)

    /**
     * Nullable bundled strings fall back to "" so the String delegate is always given a non-null
     * default.
     */
    var chatBotVendor: String by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.cmsExtendedSettings.chatBotConfig.vendor",config.chatBotVendor ?: "")

    var chatBotVendorToken1: String by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.cmsExtendedSettings.chatBotConfig.vendorToken1",config.chatBotVendorToken1 ?: "")

    var chatBotVendorToken2: String by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.cmsExtendedSettings.chatBotConfig.vendorToken2",config.chatBotVendorToken2 ?: "")

    var chatBotExtensionMarketplaceUrl: String by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.cmsExtendedSettings.chatBotConfig.extensionMarketplaceUrl",config.chatBotExtensionMarketplaceUrl ?: "")

    //zendesk
    var zendeskFABIsEnable: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.cmsExtendedSettings.zendeskFABIsEnable",config.zendeskFABIsEnable)

    var zendeskChannelKey: String by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.cmsExtendedSettings.zendesk.channelKey",config.zendeskChannelKey ?: "")

    /**
     * Intervals and thresholds are taken as-is from the bundled config; no range check is applied
     * here or in applyRemoteConfig.
     */
    var updateCurrencyRateIntervalSec: Int by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.updateCurrencyRateIntervalSec",config.updateCurrencyRateIntervalSec)

    var updateCurrencyRateShouldFrequentlyUpdate: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.updateCurrencyRateShouldFrequentlyUpdate",config.updateCurrencyRateShouldFrequentlyUpdate)

    var monitorLaunchTimeIsEnable: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.monitorLaunchTime.isEnable",config.monitorLaunchTimeIsEnable)

    var monitorLaunchTimeWarningThreshold: Int by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.monitorLaunchTime.warningThreshold",config.monitorLaunchTimeWarningThreshold)

    var monitorLaunchTimeCriticalThreshold: Int by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.monitorLaunchTime.criticalThreshold",config.monitorLaunchTimeCriticalThreshold)

    var monitorApiResponseTimeIsEnable: Boolean by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.monitorApiResponseTime.isEnable",config.monitorApiResponseTimeIsEnable)

    var monitorApiResponseTimeExcludedAppVersions: List<String> by SerializedJsonObjectDelegate<List<String>>(
        SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.monitorApiResponseTime.excludedAppVersions",gson.toJson(config.monitorApiResponseTimeExcludedAppVersions)),
        object : TypeToken<List<String>>() {}.type
    )

    var monitorApiResponseTimeWarningThreshold: Int by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.monitorApiResponseTime.warningThreshold",config.monitorApiResponseTimeWarningThreshold)

    var monitorApiResponseTimeCriticalThreshold: Int by SharedPreferenceDelegate(getPreferences,"com.torlanix.base.config.remoteconfig.monitorApiResponseTime.criticalThreshold",config.monitorApiResponseTimeCriticalThreshold)

    /**
     * A null bundled flag falls back to false.
     */
    fun getOutfitModuleEnabled(): Boolean = getPreferences.getBoolean("com.torlanix.base.config.remoteconfig.outfitModule.isEnable",config.outfitModuleIsEnable ?: false)
    /**
     * A null value is ignored and the stored flag is kept. This is how applyRemoteConfig leaves
     * the outfit settings unchanged when the fetched config has them null.
     */
    fun setOutfitModuleEnabled(value: Boolean?) {
        value?.let {
            getPreferences.edit().putBoolean("com.torlanix.base.config.remoteconfig.outfitModule.isEnable", it)
                .commit()
        }
    }

    /**
     * If the bundled metadata is null, gson.toJson(null) gives the text "null", fromJson parses
     * that back to null, and the elvis returns an empty list.
     */
    fun getOutfitModuleMetaData(): List<OutfitMetaData> = run {
        val metaDataType =
            object : TypeToken<List<OutfitMetaData>>() {}.type

        // the stored default falls back to the bundled outfit module metadata
        getPreferences.getString("com.torlanix.base.config.remoteconfig.outfitModule.metaData",gson.toJson(config.outfitModuleMetaData))
            ?.let { json -> Gson().fromJson<List<OutfitMetaData>?>(json, metaDataType) } ?: emptyList()
    }

    /**
     * Same null rule as setOutfitModuleEnabled: null keeps the stored JSON, and an empty list is
     * stored as "[]".
     */
    fun setOutfitModuleMetaData(value: List<OutfitMetaData>?) {
        value?.let {
            getPreferences.edit().putString("com.torlanix.base.config.remoteconfig.outfitModule.metaData", Gson().toJson(it))
                .commit()
        }
    }

    /**
     * Returns the stored name, or "" when nothing is stored and the bundled name is null. The
     * nullable return type comes from getString.
     */
    fun getOutfitModuleName(): String? = getPreferences.getString("com.torlanix.base.config.remoteconfig.outfitModuleName",config.outfitModuleName ?: "")

    fun setOutfitModuleName(value: String?) {
        value?.let {
            getPreferences.edit().putString("com.torlanix.base.config.remoteconfig.outfitModuleName", value)
                .commit()
        }
    }


    /**
     * A null argument does nothing. The lambda parameter shadows the config field, so every value
     * comes from the argument while the bundled defaults stay as they were. Null chat bot and
     * zendesk strings are stored as "", which clears earlier values, whereas null outfit fields
     * keep what was stored before.
     */
    fun applyRemoteConfig(remoteConfig: RemoteConfig?) {
        remoteConfig?.let { config ->
            isBrandIdentityFixed = config.isBrandIdentityFixed
            isJPAdastriaBoardModuleEnabled = config.isJPBoardModuleEnabled
            isInAppUpdateEnabled = config.isInAppUpdateEnabled
            isRecaptchaEnabled = config.isRecaptchaEnabled
            isSessionManagementEnabled = config.isSessionManagementEnabled
            isNonHttpsExternalBrowserEnabled = config.isNonHttpsExternalBrowserEnabled
            sessionManagementLoginCheckList = config.sessionManagementLoginCheckList
            isAppProxyLoggerEnabled = config.isAppProxyLoggerEnabled
            appProxyLoggerDomain = config.appProxyLoggerDomain
            appProxyLoggerAcceptEvents = toBooleanMap(config.appProxyLoggerAcceptEvents)

            isDefaultPreciseSearch = config.isDefaultPreciseSearch
            isSmartTagEnabled = config.isSmartTagEnabled
            searchOrderByList = config.searchOrderByList

            isThirdPartyLoginWithCCTEnable = config.isThirdPartyLoginWithCCTEnable
            isStoreStockEnabled = config.isStoreStockEnabled
            homePageMemberCardModuleEnabled = config.homePageMemberCardModuleEnabled
            cmsHeaderALayoutType = config.cmsHeaderALayoutType

            pinnedFABAnimationEnabled = config.pinnedFABAnimationEnabled
            isCustomerServiceFABWebOnly= config.isCustomerServiceFABWebOnly
            chatBotEnabled = config.chatBotIsEnable
            chatBotVendor = config.chatBotVendor ?: ""
            chatBotVendorToken1 = config.chatBotVendorToken1 ?: ""
            chatBotVendorToken2 = config.chatBotVendorToken2 ?: ""
            chatBotExtensionMarketplaceUrl = config.chatBotExtensionMarketplaceUrl ?: ""
            zendeskFABIsEnable = config.zendeskFABIsEnable
            zendeskChannelKey = config.zendeskChannelKey ?: ""

            updateCurrencyRateIntervalSec = config.updateCurrencyRateIntervalSec
            updateCurrencyRateShouldFrequentlyUpdate = config.updateCurrencyRateShouldFrequentlyUpdate

            monitorLaunchTimeIsEnable = config.monitorLaunchTimeIsEnable
            monitorLaunchTimeWarningThreshold = config.monitorLaunchTimeWarningThreshold
            monitorLaunchTimeCriticalThreshold = config.monitorLaunchTimeCriticalThreshold

            monitorApiResponseTimeIsEnable = config.monitorApiResponseTimeIsEnable
            monitorApiResponseTimeExcludedAppVersions = config.monitorApiResponseTimeExcludedAppVersions
            monitorApiResponseTimeWarningThreshold = config.monitorApiResponseTimeWarningThreshold
            monitorApiResponseTimeCriticalThreshold = config.monitorApiResponseTimeCriticalThreshold

            dcForceWebViewList = config.dcForceWebViewList
            designConfig = config.quasaTraConfig
            // These keys have no delegated property, so they go through the explicit setters, with
            // the same Float narrowing and null-skipping rules.
            setCmsAutoRotateTimer(config.cmsAutoRotateTimer)
            setOutfitModuleEnabled(config.outfitModuleIsEnable)
            setOutfitModuleName(config.outfitModuleName)
            setOutfitModuleMetaData(config.outfitModuleMetaData)
        }
    }

    /**
     * Every name maps to true and duplicates collapse to one key: ["a","b","a"] gives {a=true,
     * b=true}, and an empty list gives an empty map.
     */
    private fun toBooleanMap(list: List<String>): Map<String, Boolean> {
        return mutableMapOf<String, Boolean>().apply {
            list.forEach { event ->
                put(event, true)
            }
        }
    }

    companion object {
        /**
         * Takes the instance so it can reach the private context. The file name is fixed and the
         * mode is MODE_PRIVATE, so all instances built on the same app share one store.
         */
        private fun openPreferences(map: RemoteConfigMap) =
            map.context.getSharedPreferences("com.torlanix.base.config.remoteconfig.prefs",
                Context.MODE_PRIVATE
            )
    }
}
