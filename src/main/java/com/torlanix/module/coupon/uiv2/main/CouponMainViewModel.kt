/*
 * Runs the coupon main screen: it keeps the login and point-exchange flags as Compose state and
 * drives three child view models, which must be injected through initViewModels before
 * onTabSelected, resetSelectionMode or refreshPageIfNeeded run, or the lateinit reads throw.
 * refreshPageIfNeeded reads the child flag for the current tab and calls onTabSelected when that
 * flag is false, then reports the tab. onTabSelected syncs login state, calls
 * keyInViewModel.onSubmit and starts initialFetch for the list or collected tab.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.module.coupon.uiv2.main.keyin.CouponKeyInViewModel
import com.torlanix.module.coupon.uiv2.main.list.CouponListViewModel
import com.torlanix.module.coupon.uiv2.main.my.MyCouponViewModel
import kotlinx.coroutines.launch

class CouponMainViewModel(
    private val repo: CouponMainRepo,
) : ViewModel() {
    /**
     * Set only by initViewModels; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var couponListViewModel: CouponListViewModel
    lateinit var myCouponViewModel: MyCouponViewModel
    lateinit var keyInViewModel: CouponKeyInViewModel

    /**
     * Login state
     */
    private val _isLoggedIn: MutableState<Boolean> = mutableStateOf(repo.isLoggedIn())
    /**
     * Seeded from the repo at construction and updated only in onTabSelected.
     */
    val isLoggedIn: State<Boolean> = _isLoggedIn

    /**
     * Point exchange feature state
     */
    private val _isPointExchangeCouponEnabled: MutableState<Boolean> = mutableStateOf(false)
    val isPointExchangeCouponEnabled: State<Boolean> = _isPointExchangeCouponEnabled

    fun fetchIsPointExchangeCouponEnabled() {
        viewModelScope.launch {
            // The state stays false until this coroutine finishes, and any exception from the repo
            // call also yields false.
            _isPointExchangeCouponEnabled.value = runCatching {
                repo.fetchIsPointExchangeCouponEnabled()
            }.getOrDefault(false)
        }
    }

    /**
     * Handle tab selection to refresh data and maintain data consistency
     */
    fun onTabSelected(currentPage: CouponMainTabEnum) {
        // Compares the cached state with a fresh repo read, so the state is written only when
        // login status changed.
        if (isLoggedIn.value != repo.isLoggedIn()) {
            _isLoggedIn.value = repo.isLoggedIn()
        }

        // Runs on every tab switch, whatever tab is chosen.
        keyInViewModel.onSubmit()

        when (currentPage) {
            CouponMainTabEnum.CouponList -> {
                couponListViewModel.initialFetch()
            }

            CouponMainTabEnum.CollectedCouponList -> {
                myCouponViewModel.initialFetch()
            }

            else -> { /* No refresh needed for other tabs */ }
        }
    }

    /**
     * Reset selection mode
     */
    fun resetSelectionMode() {
        // Clearing both flags makes the next refreshPageIfNeeded on the list or collected tab call
        // onTabSelected again.
        couponListViewModel.initialFetching = false
        myCouponViewModel.initialFetchDone = false
    }

    /**
     * Report selected page for analytics
     */
    fun reportSelectedPage(selectedPage: CouponMainTabEnum) {
        repo.trackPageView(selectedPage)
    }

    /**
     * Set the child ViewModels of the page
     */
    fun initViewModels(
        couponListViewModel: CouponListViewModel,
        myCouponViewModel: MyCouponViewModel,
        keyInViewModel: CouponKeyInViewModel,
    ) {
        this.couponListViewModel = couponListViewModel
        this.myCouponViewModel = myCouponViewModel
        this.keyInViewModel = keyInViewModel
    }

    /**
     * Refresh the current page when needed and report it for analytics
     */
    fun refreshPageIfNeeded(currentPage: CouponMainTabEnum) {
        // Example: CollectedCouponList with initialFetchDone true skips the refresh, while any
        // other tab maps to false, so onTabSelected always runs for it.
        val isInRightPage = when (currentPage) {
            CouponMainTabEnum.CouponList -> couponListViewModel.initialFetching
            CouponMainTabEnum.CollectedCouponList -> myCouponViewModel.initialFetchDone
            else -> false
        }
        if (!isInRightPage) {
            onTabSelected(currentPage)
        }
        // Reported whether or not a refresh ran.
        reportSelectedPage(currentPage)
    }
}
