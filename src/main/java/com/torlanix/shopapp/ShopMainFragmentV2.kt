/*
 * Builds the main shell's home: a tab strip over a pager whose pages come from MainPagerAdapter.
 * The pager is wired to the adapter at once. A coroutine tied to the view's lifecycle then loads
 * the shop introduction from ShopMainRepo. Only when one arrives are the tabs filled, bound to the
 * pager and given their content descriptions. Load errors go to ApiErrorHandler and leave the tabs
 * unfilled.
 */
package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.torlanix.R
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import kotlinx.coroutines.launch

/**
 * The home of the main shell: the shop's main tabs (from the configured main tabs, once the shop
 * introduction is loaded) over a pager of their pages.
 */
class ShopMainFragmentV2 : Fragment() {

    private val repo = ShopMainRepo()
    private lateinit var adapter: MainPagerAdapter
    private lateinit var tabsHelper: MainTabsHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_shop_main_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout: SlidingTabLayout = view.findViewById(R.id.shop_main_tabs)
        val pager: ViewPager = view.findViewById(R.id.shop_main_pager)

        // With this behaviour only the shown page reaches RESUMED, and the other pages stay
        // STARTED.
        adapter = MainPagerAdapter(childFragmentManager, requireContext(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        tabsHelper = MainTabsHelper(adapter)
        pager.adapter = adapter

        // This scope is cancelled when the view is destroyed, so the tab strip and pager captured
        // here are not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A null introduction skips all three tab steps.
                repo.getShopIntroduction()?.let { shopIntroduction ->
                    tabsHelper.updateTabs(shopIntroduction)
                    // This binding follows updateTabs, so the strip is built from the adapter's
                    // updated pages.
                    tabLayout.setViewPager(pager)
                    tabsHelper.setTabContentDescriptions(tabLayout)
                }
            } catch (e: Exception) {
                ApiErrorHandler.handleError(e)
            }
        }
    }
}
