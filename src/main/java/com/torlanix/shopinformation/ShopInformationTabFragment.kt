/*
 * Shows a shop's information as tabs. onCreateView inflates the layout and starts a request for
 * the shop information, mapped through MultiLangShopInfo.from. When a result with return code
 * API0001 arrives, it builds one ShopInformationWrapper per enabled tab, each holding a fragment
 * class name, an argument Bundle, a title and a type string. The wrappers feed a
 * ShopInformationTabAdapter set on the ViewPager, which the TabLayout follows. The type strings
 * let the "shop_information_default_tab" argument pick the opening page, and all view lookups go
 * through rootView, so they return null until onCreateView has run.
 */
package com.torlanix.shopinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.NySubscriber
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.Elevation
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.shopintroduction.ShopInformationData
import com.torlanix.helper.ShopInfoHelper
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.shopinformation.customerservice.CustomerServiceFragment
import io.reactivex.Flowable

class ShopInformationTabFragment : RetrofitActionBarFragment() {

    /**
     * These read rootView on each access, so they find the views of the view that onCreateView made
     * last, also when the fragment comes back from the back stack.
     */
    private val tabLayout: TabLayout? get() = findTabLayout(this)
    private val viewPager: ViewPager? get() = findViewPager(this)
    private val progressBar: ProgressBar? get() = findProgressBar(this)

    private var rootView: View? = null

    private fun loadShopInformation() {
        val config = NyConfigV2
        // The flatMap turns each API response into a MultiLangShopInfo stream, so onNext receives
        // the combined value rather than the raw response.
        val shopInformation: Flowable<MultiLangShopInfo> =
            TorlaNixApiClient.getShopInformation(config.getShopId(), config.getLanguageCode())
                .flatMap { shopInformation -> MultiLangShopInfo.from(shopInformation) }

        addDisposable(shopInformation.subscribeWith(object : NySubscriber<MultiLangShopInfo>() {
            override fun onNext(multiLangInfo: MultiLangShopInfo?) {
                // Any other return code, including a null result or null info, returns early and
                // leaves the views untouched: the progress bar stays visible and no adapter is
                // set.
                if (ReturnCodeType.API0001.toString() != multiLangInfo?.info?.returnCode) {
                    return
                }

                // Null data also stops here, before any tab is built, which the `!!` in
                // buildShopIntroArgs relies on.
                val data = multiLangInfo?.info?.data ?: return
                // Tab order follows this list. An empty list gives an empty adapter and keeps the
                // tab bar visible, since only a size of exactly 1 hides it.
                val enabledTabs = ShopInfoHelper(requireContext()).getEnabledTabs()
                val tabWrappers = createTabWrappers(enabledTabs, multiLangInfo, data)

                // 只有一個 tab 項目時，隱藏 Tab UI 標籤
                if (tabWrappers.size == 1) {
                    tabLayout?.visibility = View.GONE
                }

                // childFragmentManager makes the page fragments children of this fragment rather
                // than of the activity.
                val adapter = ShopInformationTabAdapter(
                    activity,
                    childFragmentManager,
                    tabWrappers
                )
                viewPager?.adapter = adapter
                // setupWithViewPager builds the tabs from the pager's current adapter, so it has
                // to come after the adapter is assigned.
                tabLayout?.setupWithViewPager(
                    viewPager
                )
                tabLayout?.setSelectedTabIndicatorColor(
                    CmsColor.getInstance().regularBlack20Color
                )

                // The progress bar is hidden only once the adapter is in place.
                progressBar?.visibility = View.GONE
                // Set after the adapter is attached, so the index refers to pages of this adapter.
                viewPager?.currentItem =
                    findDefaultTabIndex(tabWrappers)
            }
        }))
    }

    /**
     * Keeps the order of enabledTabs, one wrapper per entry. The when has no else branch, so every
     * ShopInfoTabEnum value needs a case here. The type strings must match the ones
     * findDefaultTabIndex compares against.
     */
    private fun createTabWrappers(
        enabledTabs: List<ShopInfoTabEnum>,
        multiLangInfo: MultiLangShopInfo,
        data: ShopInformationData
    ): List<ShopInformationWrapper> = enabledTabs.map { site ->
        when (site) {
            ShopInfoTabEnum.SHOP_INTRO -> ShopInformationWrapper(
                ShopInformationWebFragment::class.java.name,
                buildShopIntroArgs(multiLangInfo),
                getString(site.resourceId),
                "shop_information_type_shop_intro"
            )
            ShopInfoTabEnum.SHOPPING_INFO -> ShopInformationWrapper(
                ShopShoppingInfoWebFragment::class.java.name,
                buildShoppingInfoArgs(),
                getString(site.resourceId),
                "shop_information_type_shopping_intro"
            )
            ShopInfoTabEnum.CUSTOMER_SERVICE -> ShopInformationWrapper(
                CustomerServiceFragment::class.java.name,
                buildCustomerServiceArgs(data),
                getString(site.resourceId),
                "shop_information_type_customer_service"
            )
        }
    }

    /**
     * The `!!` relies on onNext having checked info and data for null first; calling this with
     * missing data throws NullPointerException.
     */
    private fun buildShopIntroArgs(data: MultiLangShopInfo) = Bundle().apply {
        putParcelable(
            "com.torlanix.shopintroduction.shop.introduction",
            data.info!!.data!!.shopIntroduceData
        )

        putString(
            "com.torlanix.shopintroduction.shop.multi.lang.summary",
            data.multiLangShopSummary
        )
    }

    /**
     * The shopping info page gets no arguments.
     */
    private fun buildShoppingInfoArgs() = Bundle()

    /**
     * Both values come from the same data object that onNext already checked for null.
     */
    private fun buildCustomerServiceArgs(data: ShopInformationData): Bundle = Bundle().apply {
        putParcelableArrayList(
            "com.torlanix.shopintroduction.customer",
            data.customerServiceList
        )

        putParcelable(
            "com.torlanix.shopintroduction.shopfunction",
            data.shopFunction
        )
    }

    private fun findDefaultTabIndex(tabWrappers: List<ShopInformationWrapper>): Int {
        // getString with a default covers a missing key, and the elvis covers a fragment with no
        // arguments Bundle at all.
        val defaultTab =
            arguments?.getString(
                "shop_information_default_tab",
                "shop_information_type_shop_intro"
            ) ?: "shop_information_type_shop_intro"
        // Scans the whole list and keeps the last matching index, falling back to 0. Example: with
        // types [shop_intro, shopping_intro, customer_service] and default
        // "shop_information_type_customer_service", the result is 2. If that tab is disabled, the
        // result is 0.
        return tabWrappers.let { list ->
            var selectedTab = 0
            for (index in list.indices) {
                if (list[index].type == defaultTab) {
                    selectedTab = index
                }
            }
            selectedTab
        }
    }

    override fun getActionBarElevation(): Elevation = Elevation.LevelZero

    private fun findTabLayout(fragment: ShopInformationTabFragment): TabLayout? =
        fragment.rootView?.findViewById(R.id.shop_intro_tabs)

    private fun findViewPager(fragment: ShopInformationTabFragment): ViewPager? =
        fragment.rootView?.findViewById(R.id.shop_intro_view_pager)

    private fun findProgressBar(fragment: ShopInformationTabFragment): ProgressBar? =
        fragment.rootView?.findViewById(R.id.shop_intro_progress_bar)

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title comes from ShopInfoHelper and is set once per fragment instance, not per view.
        setActionBarTitle(ShopInfoHelper(requireContext()).getSidebarTitle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.shop_intro_tab_layout, container, false)
        // Runs after rootView is set, so the view lookups inside the subscriber find real views.
        loadShopInformation()

        return rootView
    }

    override fun onResume() {
        super.onResume()
        Elevation.elevate(tabLayout, Elevation.LevelOne)
    }
}
