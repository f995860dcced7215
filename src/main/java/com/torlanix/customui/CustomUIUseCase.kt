/*
 * Resolves the page data that the Home and SideBar screens render by combining CustomUIRepo's
 * cache and network calls with sections generated locally. forceUpdateLocalConfig downloads both
 * screens, stores every page and prefetches the icon and banner URLs found in their sections.
 * getConfigByPage runs that download once per process, guarded by a shared companion flag, before
 * it reads the cache. It sends unsupported pairs straight to the API and builds a default page
 * when nothing is found. Pages with a default layout type always get locally generated sections,
 * whatever the fetched page held.
 */
package com.torlanix.customui

import com.torlanix.base.config.CmsConfig
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.screen.page.LayoutStructure
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData
import com.torlanix.data.model.customui.type.CustomUILayoutType
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.data.model.customui.type.CustomUISectionType

/**
 * Use cases for CustomUI.
 *
 * Orchestrates [CustomUIRepo] and [LocalCustomUIGenerator] to provide:
 * - [forceUpdateLocalConfig] — download, cache, and preload CMS images
 * - [getConfigByPage] — resolve config with fallback chain
 */
class CustomUIUseCase(private val repo: CustomUIRepo) {
    /**
     * Held in the companion, so one flag is shared by every CustomUIUseCase instance for the life
     * of the process.
     */
    companion object {
        private var isRefreshed = false
    }

    // ----- Use cases -----

    /**
     * Download the Home and SideBar configs, cache their pages and preload their images.
     */
    suspend fun forceUpdateLocalConfig() {
        // Set before any request runs, so a download that returns null or throws is not retried by
        // later getConfigByPage calls. Those calls read whatever the cache already holds.
        isRefreshed = true

        // A null screen skips its pages. An exception here propagates, and the SideBar download
        // below never runs.
        repo.getRemoteConfig(CustomUIScreenType.Home)?.let { screen ->
            screen.pages.forEach { page ->
                repo.cachePage(CustomUIScreenType.Home, page)
                // Images are queued per page, right after that page is cached.
                preloadSectionImages(page.sections.filterNotNull())
            }
        }

        repo.getRemoteConfig(CustomUIScreenType.SideBar)?.let { screen ->
            screen.pages.forEach { page ->
                repo.cachePage(CustomUIScreenType.SideBar, page)
                preloadSectionImages(page.sections.filterNotNull())
            }
        }
    }

    /**
     * Resolve config for a specific screen and page type.
     * Fallback: local cache or API → Default (Local)
     */
    suspend fun getConfigByPage(screenType: CustomUIScreenType, pageType: CustomUIPageType): CustomUIPageDataWrapper {
        // Special case: SideBar Header when the CMS side bar header is not enabled
        if (!CmsConfig.getInstance().isSideBarHeaderEnabled() &&
            screenType == CustomUIScreenType.SideBar &&
            pageType == CustomUIPageType.Header
        ) {
            // This path returns a ShopLogo-only page built entirely locally and touches neither
            // the cache nor the network.
            val generator = LocalCustomUIGenerator()
            return CustomUIPageDataWrapper(
                "sidebarHeader",
                CustomUILayoutType.TopBarDefault,
                LayoutStructure(null, null, null, null, listOf(CustomUISectionType.ShopLogo.value)),
                null,
                generator.getShopLogoSections()
            )
        }

        // Fetch from local cache or API
        val fallbackPage = if (isPageTypeSupported(screenType, pageType)) {
            // The first supported request in the process downloads both screens. For example,
            // asking for Home Footer also fetches and caches SideBar.
            if (!isRefreshed) {
                forceUpdateLocalConfig()
            }
            repo.getCachedPage(screenType, pageType)
        } else {
            // Unsupported pairs bypass the cache and hit the API on every call. Only the first
            // returned page is used.
            repo.getRemoteConfig(screenType, pageType)?.pages?.firstOrNull()
        }

        // When nothing is found, a page is built with an empty id, no sections and default layout
        // values. For example, a Home Footer miss becomes BottomBarDefault, and the step below
        // then fills in the bottom bar sections.
        val page = fallbackPage ?: CustomUIPageWrapper(
            configVersion = 1,
            pageId = "",
            pageType = pageType,
            layoutType = getDefaultLayoutType(screenType, pageType),
            layoutStructure = getDefaultLayoutStructure(screenType, pageType),
            pageAttribute = null,
            sections = emptyList()
        )

        // Default layout types use locally generated sections
        val sections = when (page.layoutType) {
            // These three layout types ignore any sections the page carried, including ones from
            // the cache or API.
            CustomUILayoutType.BottomBarDefault -> LocalCustomUIGenerator().getBottomBarSections()
            CustomUILayoutType.TopBarDefault -> LocalCustomUIGenerator().getShopLogoSections()
            CustomUILayoutType.FrequentlyUsedDefault -> LocalCustomUIGenerator().getSideBarSections()
            else -> page.sections
        }

        // TopBarDefault always gets a ShopLogo-only structure. This covers the SideBar Header
        // default, whose structure from getDefaultLayoutStructure is null.
        val layoutStructure = if (page.layoutType == CustomUILayoutType.TopBarDefault) {
            LayoutStructure(null, null, null, null, listOf(CustomUISectionType.ShopLogo.value))
        } else {
            page.layoutStructure
        }

        return CustomUIPageDataWrapper.from(
            page.copy(
                sections = sections,
                layoutStructure = layoutStructure
            )
        )
    }

    /**
     * The welcome page's AWS S3 step (WelcomePageViewModel.awsS3Tasks). The app holds no AWS client,
     * and nothing in it reads AWS credentials or a bucket, so both steps complete at once.
     */
    suspend fun syncAwsCredentials() = Unit

    suspend fun setAwsBucket() = Unit

    // ----- Helpers -----

    private fun getDefaultLayoutStructure(screenType: CustomUIScreenType, pageType: CustomUIPageType): LayoutStructure? {
        return if (screenType == CustomUIScreenType.Home && pageType == CustomUIPageType.Header) {
            LayoutStructure(null, null, null, null, listOf(CustomUISectionType.ShopLogo.value))
        } else {
            null
        }
    }

    /**
     * Gives the four supported pairs their default layout and every other pair None. For example,
     * SideBar with FrequentlyUsed becomes FrequentlyUsedDefault.
     */
    private fun getDefaultLayoutType(screenType: CustomUIScreenType, pageType: CustomUIPageType): CustomUILayoutType {
        return when (screenType) {
            CustomUIScreenType.Home -> when (pageType) {
                CustomUIPageType.Header -> CustomUILayoutType.TopBarDefault
                CustomUIPageType.Footer -> CustomUILayoutType.BottomBarDefault
                else -> CustomUILayoutType.None
            }
            CustomUIScreenType.SideBar -> when (pageType) {
                CustomUIPageType.Header -> CustomUILayoutType.TopBarDefault
                CustomUIPageType.FrequentlyUsed -> CustomUILayoutType.FrequentlyUsedDefault
                else -> CustomUILayoutType.None
            }
            else -> CustomUILayoutType.None
        }
    }

    /**
     * Matches exactly the four pairs that CustomUIRepo can cache. Any other pair would always miss
     * the cache.
     */
    private fun isPageTypeSupported(screenType: CustomUIScreenType, pageType: CustomUIPageType): Boolean {
        return when (screenType) {
            CustomUIScreenType.Home -> pageType == CustomUIPageType.Header || pageType == CustomUIPageType.Footer
            CustomUIScreenType.SideBar -> pageType == CustomUIPageType.FrequentlyUsed || pageType == CustomUIPageType.Header
            else -> false
        }
    }

    /**
     * Nullable URLs are collected first and filtered in one step before prefetching. Sections of
     * other types add nothing.
     */
    private fun preloadSectionImages(sections: List<CustomUISectionWrapper>) {
        val imageList = mutableListOf<String?>()
        sections.forEach { section ->
            when (section) {
                is CustomUIBarIconData -> {
                    // Both the normal and the active icon are prefetched, so each bar icon can add
                    // up to two URLs.
                    imageList.add(section.customIcon?.normalUrl)
                    imageList.add(section.customIcon?.activeUrl)
                }
                is CustomUITopBarImageData -> {
                    imageList.add(section.imageUrl)
                }
                else -> {}
            }
        }
        repo.preloadImages(imageList.filterNotNull())
    }
}
