/*
 * Holds the Compose state for a screen listing the user's coupons and turns user actions into
 * repository calls and one-shot events. initialFetch loads the filter setting first, then the
 * coupons, then the offline store flag. Picking a filter or filter option recomputes the options
 * and selectedFilter through CouponFilterSelector, then starts a new fetch. Each fetch cancels the
 * previous one and carries a generation number, so only the newest fetch publishes tickets and
 * clears loading. Coupon actions look the coupon up through the repo and post a navigation event
 * in event, which the UI resets with clearEvent.
 */
package com.torlanix.module.coupon.uiv2.main.my

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.common.annotations.VisibleForTesting
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.ecoupon.v2.CouponActType
import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.data.model.ecoupon.v2.MyCouponStatus
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicket
import com.torlanix.module.coupon.uiv2.main.filter.CouponFilterSelector
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption
import com.torlanix.module.coupon.uiv2.main.filter.data.SelectedCouponFilter
import com.torlanix.module.coupon.uiv2.main.my.compose.MyCouponEvent
import com.torlanix.module.coupon.uiv2.main.my.data.OfflineCouponStoreInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyCouponViewModel(private val repo: MyCouponRepo) : ViewModel() {
    private val mutableLoading: MutableState<Boolean> = mutableStateOf(true)
    val loading: State<Boolean> = mutableLoading

    private val mutableTickets: MutableState<List<CouponComposeTicket>> = mutableStateOf(emptyList())
    val tickets: State<List<CouponComposeTicket>> = mutableTickets

    private val mutableFilterOptions: MutableState<List<CouponFilterOption>> = mutableStateOf(emptyList())
    val filterOptions: State<List<CouponFilterOption>> = mutableFilterOptions

    private val mutableFilterEnabled: MutableState<Boolean> = mutableStateOf(false)
    val filterEnabled: State<Boolean> = mutableFilterEnabled

    private val mutableFilterApplied: MutableState<Boolean> = mutableStateOf(false)
    val filterApplied: State<Boolean> = mutableFilterApplied

    /**
     * Holds at most one pending event for the UI; it stays set until clearEvent resets it to
     * Nothing.
     */
    private val mutableEvent = mutableStateOf<MyCouponEvent>(MyCouponEvent.Nothing)
    val event: State<MyCouponEvent> = mutableEvent

    private val mutableOfflineStoreAvailable: MutableState<Boolean> = mutableStateOf(false)
    val offlineStoreAvailable: State<Boolean> = mutableOfflineStoreAvailable

    /**
     * Sent to the repository only while filterEnabled is true; otherwise fetches use
     * collectedDefault.
     */
    @VisibleForTesting
    var selectedFilter = SelectedCouponFilter.collectedDefault

    @VisibleForTesting
    var filterSetting = CouponFilterSetting.empty
        private set

    @VisibleForTesting
    var initialFetchDone: Boolean = false

    private var fetchJob: Job? = null
    /**
     * Incremented by every fetchMyCoupon call. A finishing fetch writes tickets and clears loading
     * only if its number still matches. For example, if fetch 1 is replaced by fetch 2, then 1 !=
     * 2, so fetch 1 leaves loading true for fetch 2.
     */
    private var fetchGeneration: Int = 0

    /**
     * The selector works from the current options. filterApplied is true whenever the resulting
     * filter differs from collectedDefault.
     */
    private fun applyFilter(option: SelectedCouponFilter) {
        val result = CouponFilterSelector().selectFilter(filterOptions.value, option)
        mutableFilterOptions.value = result.filterOptions
        selectedFilter = result.newFilter
        mutableFilterApplied.value = selectedFilter != SelectedCouponFilter.collectedDefault
    }

    @VisibleForTesting
    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Returns the job so that initialFetch can wait for the ticket list before it continues.
     */
    fun fetchMyCoupon(): Job {
        mutableLoading.value = true
        // Cancelling the older fetch stops it from overwriting newer results. The
        // CancellationException it throws is ignored below.
        fetchJob?.cancel()
        val generation = ++fetchGeneration
        val job = viewModelScope.launch {
            try {
                val filter = if (filterEnabled.value) selectedFilter else SelectedCouponFilter.collectedDefault
                // Only taken coupons that have not yet expired are shown
                val coupons = repo.fetchMyCoupon(filter)
                    .filter {
                        // A coupon with no usingEndDateTime is treated as ending at 0. The current
                        // time is always greater than that, so such coupons are dropped.
                        it.status == MyCouponStatus.Take && getCurrentTimeMillis() < (it.usingEndDateTime?.timeLong ?: 0L)
                    }

                // Cancellation is cooperative, so a superseded fetch may still reach this point.
                // Checking the generation keeps stale tickets from being shown.
                if (generation != fetchGeneration) return@launch
                mutableTickets.value = coupons.map { ticket ->
                    CouponComposeTicket(
                        info = repo.getParser().createTicketInfo(ticket),
                        stubInfo = repo.getParser().createTicketStubInfo(ticket),
                    )
                }
            } catch (e: Throwable) {
                // A fetch that was replaced by a newer one is not reported as an error.
                if (e !is CancellationException) ApiErrorHandler.handleError(e)
            } finally {
                if (generation == fetchGeneration) mutableLoading.value = false
            }
        }
        fetchJob = job
        return job
    }

    /**
     * The order matters: fetchMyCoupon reads filterEnabled and selectedFilter, and
     * fetchFilterSetting sets both.
     */
    fun initialFetch() {
        mutableLoading.value = true
        viewModelScope.launch {
            try {
                initialFetchDone = true
                fetchFilterSetting()
                fetchMyCoupon().join()
                // fetchMyCoupon handles its own errors inside its coroutine. join therefore
                // returns normally, and this line runs even when the coupon fetch failed.
                mutableOfflineStoreAvailable.value = repo.isLtr()
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                mutableLoading.value = false
            }
        }
    }

    /**
     * The result carries both a value and a list of exceptions. The value is applied even when
     * some exceptions are present. applyFilter then checks the current selectedFilter against the
     * freshly loaded pageOptions.
     */
    private suspend fun fetchFilterSetting() {
        repo.fetchCouponFilterResult(selectedFilter).let { result ->
            result.value.run {
                mutableFilterEnabled.value = isFilterEnable
                filterSetting = setting
                mutableFilterOptions.value = pageOptions
                applyFilter(selectedFilter)
            }
            // Partial failures are shown to the user as an event rather than passed to
            // ApiErrorHandler.
            if (result.exceptions.isNotEmpty()) mutableEvent.value = MyCouponEvent.OnError(result.exceptions)
        }
    }

    fun clearEvent() {
        // Writes only when an event is pending, which avoids a needless state change.
        if (event.value != MyCouponEvent.Nothing) {
            mutableEvent.value = MyCouponEvent.Nothing
        }
    }

    fun onFilterSelected(option: SelectedCouponFilter) {
        applyFilter(option)
        fetchMyCoupon()
    }

    /**
     * Unlike onFilterSelected, this merges one option into the existing selectedFilter through
     * selectOption and logs the choice first.
     */
    fun onFilterOptionSelected(option: CouponFilterOption) {
        repo.logFilterOption(option)

        val result = CouponFilterSelector().selectOption(filterOptions.value, selectedFilter, option)
        mutableFilterOptions.value = result.filterOptions
        selectedFilter = result.newFilter
        mutableFilterApplied.value = selectedFilter != SelectedCouponFilter.collectedDefault

        fetchMyCoupon()
    }

    fun useOfflineCoupon(couponId: Long, couponSlaveId: Long) {
        // If the repository has no matching coupon, nothing happens.
        repo.findMemberCoupon(couponId, couponSlaveId)?.run {
            when (couponType) {
                CouponType.Store,
                CouponType.Gift,
                CouponType.Discount -> {
                    // App verification needs store details. When there is no exchangeLocationId,
                    // blank store info is used instead, and loading is shown while the lookup
                    // runs.
                    if (verificationType == CouponVerificationType.App) {
                        mutableLoading.value = true
                        viewModelScope.launch {
                            try {
                                val storeInfo = exchangeLocationId?.let {
                                    repo.getOfflineCouponStoreInfo(it.toLong())
                                } ?: OfflineCouponStoreInfo("", "")

                                mutableEvent.value = MyCouponEvent.OfflineUseByApp(
                                    couponId = couponId,
                                    couponSlaveId = couponSlaveId,
                                    couponType = couponType ?: CouponType.All,
                                    couponCustomTypeId = null,
                                    isExchangeLocation = isExchangeLocation ?: false,
                                    storeInfo = storeInfo
                                )
                            } catch (e: Throwable) {
                                ApiErrorHandler.handleError(e)
                            } finally {
                                mutableLoading.value = false
                            }
                        }
                    } else {
                        // Any other verification type opens the offline-use screen directly. A
                        // null type falls back to POSScan.
                        mutableEvent.value = MyCouponEvent.NavigateToCouponOfflineUse(
                            couponId = couponId,
                            couponSlaveId = couponSlaveId,
                            couponType = couponType ?: CouponType.All,
                            couponCustomTypeId = null,
                            couponVerificationType = verificationType ?: CouponVerificationType.POSScan
                        )
                    }
                }

                CouponType.ECouponCustom -> {
                    // If either the outer code or the outer URL is missing, the generic
                    // offline-use screen is opened with the custom type id. Only when both are
                    // present does it open the custom detail screen.
                    if (this.offlineUseOuterCode.isNullOrEmpty() || this.offlineUseOuterUrl.isNullOrEmpty()) {
                        mutableEvent.value = MyCouponEvent.NavigateToCouponOfflineUse(
                            couponId = couponId,
                            couponSlaveId = couponSlaveId,
                            couponType = couponType ?: CouponType.All,
                            couponCustomTypeId = eCouponCustomId,
                            couponVerificationType = verificationType ?: CouponVerificationType.POSScan
                        )
                    } else {
                        mutableEvent.value = MyCouponEvent.NavigateToECouponCustomDetail(couponId, couponSlaveId)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Only Use and UseOffline are handled; every other action is ignored.
     */
    fun onButtonAction(couponId: Long, couponSlaveId: Long, action: ButtonAction) {
        when (action) {
            ButtonAction.Use -> {
                navigateToDetail(couponId, couponSlaveId)
            }
            ButtonAction.UseOffline -> {
                useOfflineCoupon(couponId, couponSlaveId)
            }
            else -> Unit
        }
    }

    fun navigateToDetail(couponId: Long, couponSlaveId: Long) {
        // If the coupon is not found, no event is posted. A null couponType or actType falls back
        // to All or Unknown.
        val coupon = repo.findMemberCoupon(couponId, couponSlaveId) ?: return
        mutableEvent.value = MyCouponEvent.NavigateToDetail(couponId, couponSlaveId, coupon.couponType ?: CouponType.All, coupon.actType ?: CouponActType.Unknown)
    }
}
