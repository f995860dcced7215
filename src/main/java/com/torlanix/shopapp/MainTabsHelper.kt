/*
 * Turns the configured main tabs into MainPagerAdapter entries and exposes tab lookups. updateTabs
 * walks the keys of NyConfigV2.getMainTabs() in iteration order and keeps only keys that name a
 * MainTabType. A CMS custom page is registered only when its config entry has a non-blank page id.
 * Tab titles and content descriptions are derived from the same config map, keyed by tab name.
 */
package com.torlanix.shopapp

import android.content.Context
import androidx.fragment.app.Fragment
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.model.shopinfo.ShopIntroduction

class MainTabsHelper(private val adapter: MainPagerAdapter){
    enum class MainTabType {
        Home,
        SalePageList,
        HotSaleRanking,
        InfoModule,
        FacebookPage,
        Location,
        PromotionList,
        CmsCustomPage1,
        CmsCustomPage2;

        companion object {
            /**
             * Exact, case-sensitive match on the enum name; unknown keys give null, and updateTabs
             * ignores them.
             */
            fun from(key: String): MainTabType? {
                return values().find { it.name == key }
            }
        }
    }

    fun getFragmentAt(position: Int): Fragment? {
       return  adapter.getFragmentAt(position)
    }

    fun getTabTypeAt(position: Int): MainTabType? {
        return adapter.getTabTypeAt(position);

    }

    fun getTabCount(): Int = adapter.count;



    /**
     * A CMS custom page tab is added only when its config entry has a non-blank CmsCustomPageId,
     * the value MainPagerAdapter later passes to CustomPageFragment.
     */
    private fun addTab(mainTabType: MainTabType, pageKey: String) {

        when (mainTabType) {
            MainTabType.CmsCustomPage1, MainTabType.CmsCustomPage2 -> {
                val tabs = NyConfigV2.getMainTabs()
                (tabs[pageKey] as Map<String, String>?)?.get("CmsCustomPageId")
                    .takeIf { !it.isNullOrBlank() }
                    ?.let {
                        adapter.addTab(pageKey, mainTabType)
                    }
            }

            else -> {
                adapter.addTab(pageKey, mainTabType)
            }
        }
    }

    fun updateTabs(
        shopIntro: ShopIntroduction
    ) {
        // Does nothing when the introduction has no entity; otherwise it rebuilds the whole tab
        // list and then notifies the adapter.
        val shopIntroduceEntity = shopIntro.ShopIntroduceEntity
        shopIntroduceEntity?.let {
            adapter.clearTabs()
            adapter.setShopIntroduction(shopIntro)
            val tabs = NyConfigV2.getMainTabs()
            for (key in tabs.keys) {
                val mainTabType = MainTabType.from(key)
                mainTabType?.let {
                    addTab(it, key)
                }

            }
            adapter.notifyDataSetChanged()
        }
    }

    fun setTabContentDescriptions(tabLayout: SlidingTabLayout) {
        for (i in 0 until getTabCount()) {
            val tabView = tabLayout.getTabViewAt(i)
            // The description is the enum name of the tab type for the config key at the same
            // index, or null when that key is not a tab type.
            val leave  : MainTabType?= NyConfigV2.getMainTabs().keys.elementAt(i)
                .run {
                   return@run MainTabType.from(this)
                }
            tabView.contentDescription =  leave?.name
        }
    }



    companion object {

        fun getInfoModuleTabTitle(context: Context): String {
            return getTabTitle("InfoModule", context)
        }

        /**
         * Picks the display name for the LocaleConfig language, falling back to defaultDisplayName
         * when that name is blank. It returns "" when the key has no entry or neither name exists.
         * For example, language key L with {L: "", "defaultDisplayName": "Shop"} gives "Shop".
         */
        fun getTabTitle(key: String, context: Context): String {
            @Suppress("UNCHECKED_CAST")
            val pages = NyConfigV2.getMainTabs()[key] as Map<String, String>?
            val lang = LocaleConfig(context).switchLanguage

            pages?.apply {
                val language = if (this[lang].isNullOrBlank())
                    this["defaultDisplayName"] else this[lang]
                return when (key) {
                    else -> {
                        language.orEmpty()
                    }
                }
            }

            return ""


        }
    }
}
