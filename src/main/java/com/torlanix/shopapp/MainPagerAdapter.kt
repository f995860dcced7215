/*
 * Supplies the main screen's pager pages. MainTabsHelper registers tabs through clearTabs and
 * addTab as entries in the parallel pageKeys and tabTypes lists. FragmentPagerAdapter then calls
 * getItem to build each page's fragment from its MainTabType. instantiateItem records each
 * attached fragment by position, so getFragmentAt returns null until that page has been
 * instantiated. setShopIntroduction must be called before SalePageList or Location pages are
 * created for them to see it. The snackbar stream is bound each time a page is instantiated.
 */
package com.torlanix.shopapp

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.utils.CategoryType
import com.torlanix.category.SalePageListFragment
import com.torlanix.cms.CmsMainPageFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.shopapp.MainTabsHelper.MainTabType
import com.torlanix.web.FanPageWebFragment
import io.reactivex.subjects.ReplaySubject

class MainPagerAdapter(
    private val fm: FragmentManager,
    private val context: Context,
    private val fragmentPagerAdapterBehavior: Int
) :
    FragmentPagerAdapter(fm, fragmentPagerAdapterBehavior) {

    /**
     * Parallel lists: index i of pageKeys and tabTypes describe the same tab, and addTab appends
     * to both together.
     */
    private val pageKeys: MutableList<String> = ArrayList()
    private val tabTypes: MutableList<MainTabType> = ArrayList()
    /**
     * Position-indexed cache of instantiated fragments, padded with nulls for positions not yet
     * instantiated.
     */
    private val fragments: MutableList<Fragment?> = ArrayList()
    private var tabHeight: Int = 0
    private var shopIntroduction: ShopIntroduction? = null

    private var snackbarObservable: ReplaySubject<SnackbarWrapper>? = null



    /**
     * Out-of-range positions are caught as IndexOutOfBoundsException and yield null, as do padded
     * positions that hold no fragment yet.
     */
    fun getFragmentAt(position: Int): Fragment? {
        return try {
            fragments[position]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Returns null when position is outside the registered tabs.
     */
    fun getTabTypeAt(position: Int): MainTabType? {
        return try {
            tabTypes[position]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Builds a new fragment for the tab type; pageKey is read only by the CMS custom page branch.
     */
    private fun createFragment(mainTabType: MainTabType, pageKey: String): Fragment {
        return when (mainTabType) {
            MainTabType.Home -> {
                CmsMainPageFragment.newInstance()
            }
            MainTabType.SalePageList -> {
                // Falls back to category id 0 when no shop introduction or entity has been set.
                val childCategoryId = shopIntroduction?.ShopIntroduceEntity?.CategoryId ?: 0
                SalePageListFragment.newInstanceFromMainTab(childCategoryId, CategoryType.Shop)
            }
            MainTabType.HotSaleRanking -> {
                // The fragment class name comes from the module provider and is resolved at
                // runtime through the manager's FragmentFactory with the context's class loader.
                fm.fragmentFactory.instantiate(
                    context.classLoader,
                    ModuleProvider.getHotSaleRankingApplication().getHotSaleRankingFragmentClassName()
                )
            }
            MainTabType.InfoModule -> {
                fm.fragmentFactory.instantiate(
                    context.classLoader,
                    ModuleProvider.getInfoModuleApplication().getInfoModuleRecommendFragmentQualifiedName()
                )
            }
            MainTabType.FacebookPage -> {
                // The web variant builds the page URL from the FacebookPage module's displayName
                // and sets the title-modifying flag to false in the fragment's arguments.
                if (NyConfigV2.isFanPageWebEnabled()) {
                    val module = NyConfigV2.getModule(Modules.FacebookPage)
                    val displayName = module?.displayName
                    FanPageWebFragment.newInstance("https://www.facebook.com/${displayName}").apply {
                        // The flag is written only if newInstance already created an arguments
                        // bundle.
                        arguments?.putBoolean("com.torlanix.extra.ismodifytitle", false)
                    }
                } else {
                    FanPageFragment.newInstance(false)
                }
            }
            MainTabType.Location -> {
                // Arguments carry the shop id plus the ShopIntroduction parcelable keyed by its
                // class name; it is null if setShopIntroduction was never called.
                val bundle = O2OLocationListFragmentArgs(NyConfigV2.getShopId()).toBundle()
                bundle.putParcelable(ShopIntroduction::class.java.name, shopIntroduction)

                fm.fragmentFactory
                    .instantiate(context.classLoader, O2OLocationListFragment::class.java.name)
                    .apply { arguments = bundle }

            }
            MainTabType.PromotionList -> {
                val instance =
                    fm.fragmentFactory.instantiate(
                        context.classLoader,
                        ModuleProvider.getPromotionApplication().getPromotionListFragmentName()
                    )
                instance
            }

            MainTabType.CmsCustomPage1, MainTabType.CmsCustomPage2 -> {
                val tabs = NyConfigV2.getMainTabs()

                // The config entry for pageKey is read as a string map; customPageId is null when
                // the entry or the field is missing.
                @Suppress("UNCHECKED_CAST")
                val customPageId = (tabs[pageKey] as Map<String, String>?)?.get("CmsCustomPageId")
                CustomPageFragment.newInstance(customPageId, false, false)
            }
        }
    }

    /**
     * Also clears the fragment cache, so getFragmentAt returns null until pages are instantiated
     * again; updateTabs follows this with notifyDataSetChanged.
     */
    fun clearTabs() {
        pageKeys.clear()
        tabTypes.clear()
        fragments.clear()
    }

    fun addTab(pageKey: String, type: MainTabType) {
        pageKeys.add(pageKey)
        tabTypes.add(type)
    }

    fun setTabHeight(height: Int) {
        this.tabHeight = height
    }

    override fun getCount(): Int {
        return tabTypes.size
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position; the
     * result is cached in instantiateItem, not here.
     */
    override fun getItem(position: Int): Fragment {
        return createFragment(tabTypes[position], pageKeys[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Home uses a fixed string resource; every other tab takes its title from the config
        // through MainTabsHelper.getTabTitle, which may return an empty string.
        return if (MainTabType.Home == MainTabType.from(pageKeys[position])) {
            context.getString(R.string.main_tab_home_whats_news)
        } else {
            MainTabsHelper.getTabTitle(pageKeys[position], context)
        }

    }

    fun setShopIntroduction(shopIntro: ShopIntroduction) {
        this.shopIntroduction = shopIntro
    }

    fun setSnackbarObservable(observable: ReplaySubject<SnackbarWrapper>?) {
        this.snackbarObservable = observable
    }


    /**
     * super returns either the existing fragment or a newly created one. On every call, a fragment
     * that implements ISnackbarObservableChild is rebound to the current stream. The cache is then
     * padded up to position, so an empty cache with position 2 gets three nulls before slot 2 is
     * set.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        val fragment = item as? Fragment
        fragment?.let {
            snackbarObservable?.let { stream -> (it as? ISnackbarObservableChild)?.bindSnackbarStream(stream) }
            while (fragments.size <= position) {
                fragments.add(null)
            }
            fragments[position] = fragment
        }
        return item
    }



    companion object
}
