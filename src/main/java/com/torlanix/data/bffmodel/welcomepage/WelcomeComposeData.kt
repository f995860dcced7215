/*
 * Turns the nullable welcome page query result into one WelcomeComposeData. The companion's from
 * reads flags under welcomePage and appState, filling each missing flag with a fixed default. It
 * converts raw JSON scalars into string-keyed maps through the shared Gson in NyBffJson. Each
 * settings object is built even when data is null, so of the top-level values only the member card
 * level list can be null.
 */
package com.torlanix.data.bffmodel.welcomepage

import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.graphql.api.Android_welcomePageApiQuery

/**
 * Welcome page settings built from the welcome page query data.
 */
public data class WelcomeComposeData(
    val shopContract: ShopContract?,
    val shopContractSetting: ShopContractSetting?,
    val shopStaticSetting: ShopStaticSetting?,
    val cmsState: CmsState?,
    val promoteCodeSetting: PromoteCodeSetting?,
    val referrerInfo: ReferrerInfo?,
    val displayStoreListSetting: DisplayStoreListSetting?,
    val memberCardLevelDataList: List<MemberCardLevelData>?,
    val homePageMemberCardModuleConfig: Map<String, Any>?,

) {

    public companion object {
        /**
         * With data null every safe call yields null, so the result is all defaults: false flags,
         * an empty referrer name, store list display on, empty CMS maps and a null level list.
         */
        public fun from(data: Android_welcomePageApiQuery.Data?): WelcomeComposeData {
            // This and the promote code, referrer and store list settings read from
            // data.welcomePage, while cmsState and the level list read from data.appState.
            val shopContract =
                ShopContract(
                    isLocationMember = data?.welcomePage?.shopContract?.isLocationMember ?: false,
                    isMemberModule = data?.welcomePage?.shopContract?.isMemberModule ?: false,
                )

            val shopContractSetting =
                ShopContractSetting(
                    isCRMEnabled = data?.welcomePage?.shopContractSetting?.isCRMEnabled ?: false,
                )

            // isThirdPartyBasedAuthEnabled gets no default and stays null when absent, unlike the
            // SSO flag, which falls back to false.
            val shopStaticSetting =
                ShopStaticSetting(
                    isThirdPartyBasedAuthEnabled = data?.welcomePage?.shopStaticSetting?.isThirdPartyBasedAuthEnabled,
                    isThirdPartyAppSSOEnabled = data?.welcomePage?.shopStaticSetting?.isThirdPartyAppSSOEnabled ?: false,
                )

            // The raw JSON values are round-tripped through Gson to get plain maps
            val cmsState =
                CmsState(
                    result = data?.appState?.cmsState?.result ?: false,
                    themeColorInfo = data?.appState?.cmsState?.themeColorInfo?.let {
                        // If Gson parses the JSON text to null, the elvis falls back to an empty
                        // map; numbers arrive as Double, Gson's default for untyped JSON numbers.
                        NyBffJson.gson.fromJson(NyBffJson.gson.toJson(it.raw), Map::class.java) as Map<String, Any>?
                    } ?: emptyMap<String, Any>(),
                    globalStyleData = data?.appState?.cmsState?.globalStyleData?.let {
                        NyBffJson.gson.fromJson(NyBffJson.gson.toJson(it.raw), Map::class.java) as Map<String, Any>?
                    } ?: emptyMap<String, Any>(),
                    isShowTagCategory = data?.appState?.cmsState?.isShowTagCategory ?: false,
                )

            val promoteCodeSetting =
                PromoteCodeSetting(
                    isMgoEnabled = data?.welcomePage?.promoteCodeSetting?.isMGOEnabled ?: false,
                )
            val referrerInfo =
                ReferrerInfo(
                    name = data?.welcomePage?.referrerInfo?.name ?: "",
                )
            // Store list display defaults to true when absent, the only flag here enabled by
            // default.
            val displayStoreListSetting =
                DisplayStoreListSetting(
                    isEnable = data?.welcomePage?.displayStoreListSetting?.isEnabled ?: true,
                )

            // Null when appState, memberCardLevelInfo or levelList is missing, otherwise one entry
            // per level in source order. A level without cmsState gets a null
            // memberCardLevelCmsState, and absent style or module JSON becomes an empty map.
            val memberCardLevelDataList =
                data?.appState?.memberCardLevelInfo?.levelList?.map { it ->
                    MemberCardLevelData(
                        level = it.level,
                        memberCardLevelCmsState =
                        it.cmsState?.let { cmsState ->
                            MemberCardLevelCmsState(
                                themeColorInfo = cmsState.themeColorInfo?.let { json ->
                                    NyBffJson.gson.fromJson(NyBffJson.gson.toJson(json.raw), Map::class.java) as Map<String, Any>?
                                } ?: emptyMap(),
                                globalStyleData = cmsState.globalStyleData?.let { json ->
                                    NyBffJson.gson.fromJson(NyBffJson.gson.toJson(json.raw), Map::class.java) as Map<String, Any>?
                                } ?: emptyMap(),
                            )
                        },
                        homePageMemberCardModuleConfig = it.homePageMemberCardModule?.let { json ->
                            NyBffJson.gson.fromJson(NyBffJson.gson.toJson(json.raw), Map::class.java) as Map<String, Any>?
                        } ?: emptyMap(),
                    )
                }

            // The top-level homePageMemberCardModuleConfig is set to an empty map; the module
            // config read from the query is kept only on each MemberCardLevelData entry.
            return WelcomeComposeData(
                shopContract = shopContract,
                shopContractSetting = shopContractSetting,
                shopStaticSetting = shopStaticSetting,
                cmsState = cmsState,
                promoteCodeSetting = promoteCodeSetting,
                referrerInfo = referrerInfo,
                displayStoreListSetting = displayStoreListSetting,
                memberCardLevelDataList = memberCardLevelDataList,
                homePageMemberCardModuleConfig = emptyMap(),
            )
        }
    }
}
