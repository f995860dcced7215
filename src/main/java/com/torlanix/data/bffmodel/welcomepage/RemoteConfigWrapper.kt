/*
 * Converts the result of the GraphQL welcome-page remote-config query into an app-side
 * RemoteConfig and a persisted-query flag. The generated query Data goes into from. That method
 * reads the Android-specific fragment once and copies its fields into the flat RemoteConfig.
 * Nested lists and objects become LoginCheckItem, OutfitMetaData, DCForceWebViewList,
 * PlatformInfo, PageInfo and Rule values. When the data or its Android fragment is absent, the
 * wrapper keeps its defaults: a null remoteConfig and persisted queries turned off.
 */
package com.torlanix.data.bffmodel.welcomepage

import com.torlanix.graphql.api.Android_getRemoteConfig_welcomePageQuery

/**
 * remoteConfig stays null when no Android config arrived, so callers must check it before use.
 * Both defaults let an empty wrapper be built with no arguments.
 */
data class RemoteConfigWrapper(
    val remoteConfig: RemoteConfig? = null,
    val isPersistedQueryEnabled: Boolean = false,
) {
    companion object {
        /**
         * Null data is accepted. Every level down to onAndroidRemoteConfig is read with safe
         * calls, so a missing response, a missing remoteConfig or a non-Android fragment gives
         * RemoteConfigWrapper(null, false) instead of throwing.
         */
        fun from(data: Android_getRemoteConfig_welcomePageQuery.Data?): RemoteConfigWrapper {
            // Read once so that remoteConfig and isPersistedQueryEnabled both come from the same
            // fragment.
            val onAndroidRemoteConfig = data?.remoteConfig?.onAndroidRemoteConfig
            // isPersistedQueryEnabled sits outside RemoteConfig and falls back to false when the
            // fragment is missing.
            return RemoteConfigWrapper(
                remoteConfig = onAndroidRemoteConfig?.run {
                    // Inside run, this is the Android fragment. sessionManagement, appProxyLogger,
                    // searchConfig, cmsExtendedSettings and its sub-configs, and the monitor and
                    // outfit configs are read with plain dot calls, so the generated types declare
                    // them non-null. Only searchConfig.orderByList and androidExcludedAppVersions
                    // pass through orEmpty, which turns null into an empty list. In the outfit
                    // metadata, a null merchantId or merchantName becomes "" while isDisplay is
                    // copied as is.
                    RemoteConfig(
                        isJPBoardModuleEnabled = this.isBoardModuleEnabled,
                        isInAppUpdateEnabled = this.isInAppUpdateEnabled,
                        isBrandIdentityFixed = this.isBrandIdentityFixed,
                        isRecaptchaEnabled = this.isReCaptchaEnabled,
                        isSessionManagementEnabled = this.sessionManagement.isEnable,
                        sessionManagementLoginCheckList = this.sessionManagement.checkItems.map { checkItem ->
                            LoginCheckItem(
                                path = checkItem.path,
                                logoutReturnCode = checkItem.logoutReturnCode,
                            )
                        },
                        isAppProxyLoggerEnabled = this.appProxyLogger.isEnable,
                        appProxyLoggerDomain = this.appProxyLogger.domain,
                        appProxyLoggerAcceptEvents = this.appProxyLogger.acceptEvents,
                        isNonHttpsExternalBrowserEnabled = this.isNonHttpsExternalBrowserEnabled,
                        isDefaultPreciseSearch = this.isDefaultPreciseSearch,
                        isSmartTagEnabled = this.isSmartTagEnabled,
                        searchOrderByList = this.searchConfig.orderByList.orEmpty(),
                        isThirdPartyLoginWithCCTEnable = this.isThirdPartyLoginWithCCTEnable,
                        isStoreStockEnabled = this.isStoreStockEnabled,
                        homePageMemberCardModuleEnabled = this.cmsExtendedSettings.homePageMemberCardModuleEnabled,
                        cmsHeaderALayoutType = this.cmsExtendedSettings.cmsHeaderALayoutType,
                        pinnedFABAnimationEnabled = this.cmsExtendedSettings.pinnedFABAnimationEnabled,
                        zendeskFABIsEnable = this.cmsExtendedSettings.zendeskFABConfig.isEnable,
                        zendeskChannelKey = this.cmsExtendedSettings.zendeskFABConfig.channelKey,
                        cmsAutoRotateTimer = this.cmsExtendedSettings.cmsAutoRotateTimer,
                        isCustomerServiceFABWebOnly = this.cmsExtendedSettings.isCustomerServiceFABWebOnly,
                        chatBotIsEnable = this.cmsExtendedSettings.chatBotConfig.isEnable,
                        chatBotVendor = this.cmsExtendedSettings.chatBotConfig.vendor,
                        chatBotVendorToken1 = this.cmsExtendedSettings.chatBotConfig.vendorToken1,
                        chatBotVendorToken2 = this.cmsExtendedSettings.chatBotConfig.vendorToken2,
                        chatBotExtensionMarketplaceUrl =
                            this.cmsExtendedSettings.chatBotConfig.extensionMarketplaceUrl,
                        updateCurrencyRateIntervalSec = this.updateCurrencyRateConfig.intervalSec,
                        updateCurrencyRateShouldFrequentlyUpdate = this.updateCurrencyRateConfig.shouldFrequentlyUpdate,
                        // Launch Time Monitor
                        monitorLaunchTimeIsEnable = this.monitorLaunchTimeConfig.isEnable,
                        monitorLaunchTimeWarningThreshold = this.monitorLaunchTimeConfig.warningThreshold,
                        monitorLaunchTimeCriticalThreshold = this.monitorLaunchTimeConfig.criticalThreshold,
                        // API Response Time Monitor
                        monitorApiResponseTimeIsEnable =
                            this.monitorApiResponseTimeConfig.isEnabledForUnexcludedAppVersions,
                        monitorApiResponseTimeExcludedAppVersions =
                            this.monitorApiResponseTimeConfig.androidExcludedAppVersions.orEmpty(),
                        monitorApiResponseTimeWarningThreshold =
                            this.monitorApiResponseTimeConfig.warningThreshold,
                        monitorApiResponseTimeCriticalThreshold =
                            this.monitorApiResponseTimeConfig.criticalThreshold,
                        outfitModuleIsEnable = this.outfitModuleConfig.isEnabled,
                        outfitModuleName = this.outfitModuleConfig.module,
                        outfitModuleMetaData = this.outfitModuleConfig.metaData.map { md ->
                            OutfitMetaData(
                                merchantId = md.merchantId ?: "",
                                merchantName = md.merchantName ?: "",
                                isDisplay = md.isDisplay,
                            )
                        },
                        dcForceWebViewList = this.dcForceWebViewList.run {
                            // dcForceWebViewList is read through this? inside a plain run, so the
                            // block runs even when the list is null. The field therefore always
                            // holds a DCForceWebViewList, never null.
                            DCForceWebViewList(
                                platformInfo = this?.platformInfo.run {
                                    // run is called on the possibly-null platformInfo without a
                                    // safe call, so this block always runs too. With no
                                    // platformInfo the result is PlatformInfo(forceEnable = false,
                                    // rule = Rule(null), pageInfo = empty list). filterNotNull
                                    // drops null version entries, so ["1.0", null] becomes
                                    // ["1.0"]. A page with a null path gets "".
                                    PlatformInfo(
                                        forceEnable = this?.forceEnable ?: false,
                                        rule = Rule(
                                            ecAppVersion = this?.rule?.ecAppVersion?.filterNotNull(),
                                        ),
                                        pageInfo = this?.pageInfo?.map { pi ->
                                            PageInfo(
                                                forceEnable = pi.forceEnable,
                                                path = pi.path.orEmpty(),
                                                rule = Rule(
                                                    ecAppVersion = pi.rule?.ecAppVersion?.filterNotNull(),
                                                ),
                                            )
                                        }.orEmpty(),
                                    )
                                },
                            )
                        },
                        quasaTraConfig = this.quasaTraConfig.run {
                            // The property is read unqualified inside run, so it resolves against
                            // quasaTraConfig rather than the outer Android config.
                            QuasaTraConfig(
                                isNativeJmespathEnable = isNativeJmespathEnable,
                            )
                        },
                    )
                },
                isPersistedQueryEnabled = onAndroidRemoteConfig?.isPersistedQueryEnabled ?: false,
            )
        }
    }
}
