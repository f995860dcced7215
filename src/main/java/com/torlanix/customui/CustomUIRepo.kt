/*
 * Caches, fetches and prefetches the CMS layout pages for the Home and SideBar screens.
 * getCachedPage and cachePage map the same four screen and page pairs (Home Header and Footer,
 * SideBar Header and FrequentlyUsed) to their own slots in CustomUIConfigPrefs. getRemoteConfig
 * asks the GraphQL API for one screen using the current shop id and app version, and turns the
 * response into a CustomUIScreenWrapper. preloadImages hands URLs to the shared ImageLoader.
 */
package com.torlanix.customui

import android.content.Context
import com.apollographql.apollo.api.Optional
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.CustomUIConfigPrefs
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.ImageLoader
import com.torlanix.data.model.customui.screen.CustomUIScreenWrapper
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.graphql.api.Android_getCustomUIQuery
import com.torlanix.graphql.api.type.ScreenType

/**
 * Repository for CMS CustomUI.
 *
 * Responsibilities:
 * - Local page caching (via [CustomUIConfigPrefs])
 * - API calls
 * - Image preloading (via [ImageLoader])
 * - Shop info access (via [NyConfigV2])
 *
 * Use cases: forceUpdateLocalConfig, getConfigByPage
 */
class CustomUIRepo(
    private val context: Context,
    private val prefs: CustomUIConfigPrefs = CustomUIConfigPrefs(context)
) {
    /**
     * Resolves to the NyConfigV2 object on each access, so the shop id and app version are read
     * when each query is built.
     */
    private val nyConfig: NyConfigV2
        get() = NyConfigV2

    // ----- Local cache -----

    fun getCachedPage(screenType: CustomUIScreenType, pageType: CustomUIPageType): CustomUIPageWrapper? {
        // Any pair outside the four cached ones returns null, so callers see it the same way as a
        // cache miss.
        return when (screenType) {
            CustomUIScreenType.Home -> when (pageType) {
                CustomUIPageType.Header -> prefs.getHomeHeaderPref()
                CustomUIPageType.Footer -> prefs.getHomeFooterPref()
                else -> null
            }
            CustomUIScreenType.SideBar -> when (pageType) {
                CustomUIPageType.Header -> prefs.getSideBarHeaderPref()
                CustomUIPageType.FrequentlyUsed -> prefs.getSideBarFrequentlyUsedPref()
                else -> null
            }
            else -> null
        }
    }

    /**
     * The slot is picked from the page's own pageType, not from a separate argument. A page whose
     * type does not fit the screen is not stored, and a later getCachedPage for it returns null.
     */
    fun cachePage(screenType: CustomUIScreenType, page: CustomUIPageWrapper) {
        when (screenType) {
            CustomUIScreenType.Home -> when {
                page.pageType == CustomUIPageType.Footer -> prefs.setHomeFooterPref(page)
                page.pageType == CustomUIPageType.Header -> prefs.setHomeHeaderPref(page)
            }
            CustomUIScreenType.SideBar -> when {
                page.pageType == CustomUIPageType.Header -> prefs.setSideBarHeaderPref(page)
                page.pageType == CustomUIPageType.FrequentlyUsed -> prefs.setSideBarFrequentlyUsedPref(page)
            }
            else -> {}
        }
    }

    // ----- API -----

    suspend fun getRemoteConfig(screenType: CustomUIScreenType, pageType: CustomUIPageType? = null): CustomUIScreenWrapper? {
        // dataOrThrow raises an exception when the response carries no data. Only a missing
        // customUI field makes this method return null.
        val data = GraphQLApiClient
            .query(
                Android_getCustomUIQuery(
                    nyConfig.getShopId(),
                    nyConfig.getAppVersion(),
                    ScreenType.safeValueOf(screenType.value),
                    Optional.Present(pageType?.value)
                )
            )
            .dataOrThrow()
            .customUI ?: return null

        // Null entries in the pages list are dropped before each one is converted.
        return CustomUIScreenWrapper(
            apiVersion = data.apiVersion,
            screenType = CustomUIScreenType.from(data.screenType),
            pages = data.pages.filterNotNull().map { CustomUIPageWrapper.from(it) }
        )
    }

    // ----- Image preloading -----

    fun preloadImages(urls: List<String>) {
        // An empty list does nothing. Each URL gets its own prefetch request.
        urls.forEach { ImageLoader.getInstance(context).prefetch(it) }
    }
}
