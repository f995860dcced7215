/*
 * Builds the coupon center in onCreate. One ViewModelProvider with CouponViewModelFactory creates
 * the main, list, my-coupon, key-in and filter view models, and the main one is handed the three
 * page view models. The Compose content then wires these into controllers and a pager whose page
 * index is the tab's ordinal. The currentTab field is shared by onTabChanged, the key-in refresh
 * callback and onResume, so each refresh targets the tab on screen at the time of the call. Login
 * goes through the route to the login screen, and onResume then refreshes the shown tab.
 */
package com.torlanix.module.coupon.uiv2.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.module.base.R
import com.torlanix.module.coupon.uiv2.main.compose.CouponMainScreen
import com.torlanix.module.coupon.uiv2.main.compose.CouponPointExchangeEntrance
import com.torlanix.module.coupon.uiv2.main.filter.CouponFilterSheetViewModel
import com.torlanix.module.coupon.uiv2.main.filter.compose.CouponFilterDialog
import com.torlanix.module.coupon.uiv2.main.filter.data.SelectedCouponFilter
import com.torlanix.module.coupon.uiv2.main.keyin.CouponKeyInControllerImpl
import com.torlanix.module.coupon.uiv2.main.keyin.CouponKeyInViewModel
import com.torlanix.module.coupon.uiv2.main.list.CouponListController
import com.torlanix.module.coupon.uiv2.main.list.CouponListViewModel
import com.torlanix.module.coupon.uiv2.main.list.compose.CouponListPage
import com.torlanix.module.coupon.uiv2.main.my.MyCouponController
import com.torlanix.module.coupon.uiv2.main.my.MyCouponViewModel
import com.torlanix.module.coupon.uiv2.main.my.compose.MyCouponPage
import com.torlanix.module.coupon.uiv2.main.compose.page.HistoryPage
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import kotlinx.coroutines.launch

/**
 * The coupon center (the route NyRouteDestinations.buildCouponMainV2Route opens when the shop's
 * new coupon center is on): its tabs over one pager, opened on the route's tab, the coupons on
 * offer filtered to the route's kind of coupon. The member's tabs show the login prompt to a
 * guest. A tab's page refreshes when it is shown and when the screen comes back.
 */
class CouponMainActivityV2 : AppCompatActivity() {

    private lateinit var mainViewModel: CouponMainViewModel
    /**
     * Starts as CouponList but is replaced by the route's tab in onCreate. After that, only
     * onTabChanged writes it.
     */
    private var currentTab: CouponMainTabEnum = CouponMainTabEnum.CouponList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extras, fromBundle receives an empty Bundle instead of null.
        val arg = CouponMainActivityV2Arg.fromBundle(intent.extras ?: Bundle())
        setTitle(R.string.frontend_common_ecoupon_zone)
        currentTab = arg.mainTab

        // Every view model is scoped to this activity through one provider, so they all survive a
        // configuration change together.
        val provider = ViewModelProvider(this, CouponViewModelFactory(this))
        mainViewModel = provider[CouponMainViewModel::class.java]
        val listViewModel = provider[CouponListViewModel::class.java]
        val myCouponViewModel = provider[MyCouponViewModel::class.java]
        val keyInViewModel = provider[CouponKeyInViewModel::class.java]
        val filterViewModel = provider[CouponFilterSheetViewModel::class.java]
        mainViewModel.initViewModels(listViewModel, myCouponViewModel, keyInViewModel)
        // lastNonConfigurationInstance is non-null when the activity is recreated after a
        // configuration change. In that case the filter the user picked is kept instead of being
        // reset to the route's coupon type.
        if (lastNonConfigurationInstance == null) {
            listViewModel.selectedFilter = SelectedCouponFilter.nonCollectDefault.copy(couponType = arg.couponType)
        }
        mainViewModel.fetchIsPointExchangeCouponEnabled()

        setContent {
            // The page count is the number of CouponMainTabEnum values. Tab ordinals serve as page
            // indexes throughout this block, so the enum order sets the page order.
            val pagerState = rememberPagerState(initialPage = arg.mainTab.ordinal) { CouponMainTabEnum.values().size }
            val scope = rememberCoroutineScope()
            // The page scroll runs in a coroutine tied to the composition, because
            // animateScrollToPage suspends.
            val selectTab: (CouponMainTabEnum) -> Unit = { tab ->
                scope.launch { pagerState.animateScrollToPage(tab.ordinal) }
            }
            // remember creates each controller once per composition instead of on every
            // recomposition. Each controller holds this activity as its context.
            val keyInController = remember {
                CouponKeyInControllerImpl(
                    context = this,
                    viewModel = keyInViewModel,
                    onRequestRefresh = { mainViewModel.refreshPageIfNeeded(currentTab) },
                    resetInitState = { mainViewModel.resetSelectionMode() },
                )
            }
            val listController = remember {
                CouponListController(
                    context = this,
                    viewModel = listViewModel,
                    couponFilterLauncher = filterViewModel,
                    selectTabPage = selectTab,
                    resetInitState = { mainViewModel.resetSelectionMode() },
                )
            }
            val myCouponController = remember {
                MyCouponController(
                    context = this,
                    viewModel = myCouponViewModel,
                    filterLauncher = filterViewModel,
                    selectTabPage = selectTab,
                )
            }
            Column {
                // Reading the state value here recomposes the Column when
                // fetchIsPointExchangeCouponEnabled changes it, adding or removing the entrance.
                if (mainViewModel.isPointExchangeCouponEnabled.value) {
                    CouponPointExchangeEntrance(modifier = Modifier.fillMaxWidth().padding(12.dp))
                }
                CouponMainScreen(
                    modifier = Modifier.weight(1f),
                    pagerState = pagerState,
                    loginState = mainViewModel.isLoggedIn,
                    onLoginAction = { NyRouteDestinations.loginMainRoute().navigate(this@CouponMainActivityV2) },
                    listContent = { CouponListPage(controller = listController, keyInController = keyInController) },
                    collectedContent = { MyCouponPage(controller = myCouponController) },
                    historyContent = {
                        HistoryPage(
                            visible = pagerState.currentPage == CouponMainTabEnum.CouponHistory.ordinal,
                            fragmentManager = supportFragmentManager,
                            onGoToCouponTab = { tab -> selectTab(tab) },
                        )
                    },
                    onTabChanged = { tab ->
                        currentTab = tab
                        mainViewModel.refreshPageIfNeeded(tab)
                    },
                )
            }
            // Placed outside the Column, so the dialog is not laid out in the screen's column.
            CouponFilterDialog(filterViewModel = filterViewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from login or from a coupon's page: the shown tab catches up (login state, taken coupons).
        mainViewModel.resetSelectionMode()
        // onResume also runs right after onCreate, so the first tab is refreshed on launch as
        // well.
        mainViewModel.refreshPageIfNeeded(currentTab)
    }
}
