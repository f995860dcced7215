package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.CouponMainTabs
import com.torlanix.module.coupon.ui.utils.CouponDialogUtils
import com.torlanix.nineyirouter.routeargs.argsgen.CouponMainActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

/**
 * The old coupon main screen (the coupon list URL of CouponApplication): the tabs of [CouponMainTabs]
 * above the shown tab's page. The route's mainTab names the first tab shown (its stop-by scheme or
 * its fragment's name), subTab its page's sub tab. A guest choosing a tab after the first gets the
 * tab's login prompt. Pages switch tabs through the activity's [CouponMainViewModel]. The tabs are
 * plain text views (Material's TabLayout needs android:lStar, see the README).
 */
class CouponMainFragment : Fragment() {

    private val viewModel by lazy { ViewModelProvider(requireActivity())[CouponMainViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabs = LinearLayout(context)
        CouponMainTabs.entries.forEach { tab ->
            tabs.addView(TextView(context).apply {
                setText(tab.titleId)
                gravity = Gravity.CENTER
                setPadding(0, TAB_PADDING, 0, TAB_PADDING)
                setOnClickListener { selectTab(tab, "") }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(FrameLayout(context).apply { id = R.id.coupon_main_tab_container }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val args = arguments?.let { CouponMainActivityArgs.fromBundle(it) }
            val first = CouponMainTabs.entries.firstOrNull { it.stopByScheme == args?.mainTab || it.fragmentName == args?.mainTab }
                ?: CouponMainTabs.CouponList
            if (first != CouponMainTabs.CouponList && !LoginStatusHelper.isLoggedIn()) selectTab(CouponMainTabs.CouponList, "")
            selectTab(first, args?.subTab ?: "")
        }
        viewModel.tabLiveData.observe(viewLifecycleOwner) { (scheme, subTab) ->
            CouponMainTabs.entries.firstOrNull { it.stopByScheme == scheme }?.let { selectTab(it, subTab) }
        }
    }

    /**
     * Shows the tab's page with the sub tab; a tab after the first asks a guest to log in instead.
     */
    fun selectTab(tab: CouponMainTabs, subTab: String) {
        if (tab != CouponMainTabs.CouponList && !LoginStatusHelper.isLoggedIn()) {
            CouponDialogUtils().createLoginDialog(tab, NyRouteDestinations.loginMainRoute(), requireContext(), null).show()
            return
        }
        val page = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, tab.fragmentName).apply {
            arguments = tab.createArgs(subTab)
        }
        childFragmentManager.beginTransaction().replace(R.id.coupon_main_tab_container, page, tab.fragmentName).commitNow()
    }

    private companion object {
        const val TAB_PADDING = 24
    }
}
