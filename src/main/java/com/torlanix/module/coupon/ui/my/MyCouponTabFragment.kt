/*
 * Builds a fixed list of tab wrappers and feeds it to a ViewPager whose adapter creates each page
 * by class name with that tab's own bundle. Once the adapter is set, the route's sub tab is
 * matched against each tab's scheme to choose the starting page, and the sliding tab strip is
 * bound to the pager. The scheme table and the tab list must stay in step, because the scheme
 * match depends on each wrapper's kind and not on its position.
 */
package com.torlanix.module.coupon.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.torlanix.base.config.CouponType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.nineyirouter.routeargs.argsgen.MyCouponTabFragmentArgs

/**
 * The old coupon main screen's my-coupons tab (CouponMainTabs.MyCoupon, its route): one page a kind of
 * the member's coupons (MyCouponTabWrapper): e-coupons, gift coupons and free-shipping coupons
 * (MyCouponFragment of that type) and, when the shop has O2O coupons, the store coupons
 * (StoreCouponListFragment, the member's own). The route's sub tab (the coupon list schemes
 * "ecoupon", "giftecoupon", "freeshippingecoupon", "Coupon") picks the page shown first.
 */
class MyCouponTabFragment : Fragment() {

    /**
     * Built lazily on first access, when the fragment is attached and getString can resolve
     * titles; after that the list and its order stay fixed, so each pager position keeps naming
     * the same tab.
     */
    private val tabs: List<MyCouponTabWrapper> by lazy { createTabs() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.my_coupon_tab_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager: ViewPager = view.findViewById(R.id.my_coupon_tab_viewpager)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown page resumed, so only the
        // visible MyCouponFragment runs its onResume, which tracks the view and resumes its
        // presenter; pages live in childFragmentManager, inside this tab.
        pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabs.size

            override fun getPageTitle(position: Int): CharSequence = tabs[position].title

            // Each page is made by class name through the fragment factory and gets its tab's
            // bundle; for example, position 1 yields MyCouponFragment with the GIFT_COUPON type.
            override fun getItem(position: Int): Fragment =
                childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, tabs[position].fragmentName)
                    .apply { arguments = tabs[position].bundle }
        }
        val subTab = arguments?.let { MyCouponTabFragmentArgs.fromBundle(it).subTab }
        // Case-insensitive match of the sub tab against each scheme; no match or a null sub tab
        // gives -1, which coerceAtLeast turns into 0, the e-coupon page. For example,
        // "GiftECoupon" selects index 1, and "Coupon" matches only when the store tab was added.
        pager.currentItem = tabs.indexOfFirst { schemeOf(it).equals(subTab, ignoreCase = true) }.coerceAtLeast(0)
        view.findViewById<SlidingTabLayout>(R.id.my_coupon_tab_tabs).setViewPager(pager)
    }

    private fun createTabs(): List<MyCouponTabWrapper> {
        val myCoupon = MyCouponFragment::class.java.name
        val tabs = mutableListOf<MyCouponTabWrapper>(
            MyCouponTabWrapper.ECoupon(myCoupon, getString(R.string.my_coupon_tab_ecoupon), MyCouponFragment.newBundle(CouponType.ECOUPON)),
            MyCouponTabWrapper.GiftCoupon(myCoupon, getString(R.string.my_coupon_tab_gift), MyCouponFragment.newBundle(CouponType.GIFT_COUPON)),
            MyCouponTabWrapper.ShippingCoupon(myCoupon, getString(R.string.my_coupon_tab_shipping), MyCouponFragment.newBundle(CouponType.SHIPPING_COUPON)),
        )
        // The store page is appended last and only for shops with O2O coupons, so indices 0 to 2
        // never change and the store tab, when present, is index 3.
        if (NyConfigV2.hasO2OCoupon()) {
            tabs += MyCouponTabWrapper.StoreCoupon(
                StoreCouponListFragment::class.java.name,
                getString(R.string.coupon_center_store_coupon_title),
                StoreCouponListFragment.newBundle(isMyCoupon = true),
            )
        }
        return tabs
    }

    /**
     * This when has no else branch, so it must cover every MyCouponTabWrapper kind; adding a new
     * kind needs a scheme here before the code compiles.
     */
    private fun schemeOf(tab: MyCouponTabWrapper): String = when (tab) {
        is MyCouponTabWrapper.ECoupon -> "ecoupon"
        is MyCouponTabWrapper.GiftCoupon -> "giftecoupon"
        is MyCouponTabWrapper.ShippingCoupon -> "freeshippingecoupon"
        is MyCouponTabWrapper.StoreCoupon -> "Coupon"
    }
}
