/*
 * Holds the Compose state for a coupon list screen: a loading flag, the ticket list, filter
 * options, whether filtering is enabled or applied, a one-shot UI event and the login status.
 * initialFetch loads the filter setting, then waits for the list to load, may collect a saved
 * promotion coupon, clears saved tasks and records login status. fetchCouponList and collectCoupon
 * return Jobs so callers can wait on them, and collectCoupon refreshes the list when it ends.
 * Filter changes update selectedFilter and filterApplied, then reload the list. The UI reads event
 * and clears it with resetEvent.
 */
package com.torlanix.module.coupon.uiv2.main.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.ecoupon.v2.CouponActType
import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicket
import com.torlanix.module.coupon.uiv2.main.filter.CouponFilterSelector
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption
import com.torlanix.module.coupon.uiv2.main.filter.data.SelectedCouponFilter
import com.torlanix.module.coupon.uiv2.main.list.compose.CouponListEvent
import com.torlanix.module.coupon.uiv2.main.list.data.CollectingStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CouponListViewModel(val repo: CouponListRepo) : ViewModel() {

    /**
     * Set to true when initialFetch's coroutine starts; nothing here sets it back to false.
     */
    var initialFetching = false

    /**
     * Starts true so the screen shows loading before initialFetch runs. Several jobs share this
     * flag, and each clears it in its own finally block, so the first job to finish hides the
     * spinner.
     */
    private val mutableLoading = mutableStateOf(true)
    val loading: State<Boolean> = mutableLoading

    private val mutableTickets = mutableStateOf(emptyList<CouponComposeTicket>())
    val tickets: State<List<CouponComposeTicket>> = mutableTickets

    // filter related states
    var filterSetting: CouponFilterSetting = CouponFilterSetting.empty
        private set
    /**
     * filterApplied is true exactly when this differs from nonCollectDefault, as set by
     * updateFilterState and selectFilterOption.
     */
    var selectedFilter: SelectedCouponFilter = SelectedCouponFilter.nonCollectDefault

    private val mutableFilterOptions = mutableStateOf(emptyList<CouponFilterOption>())
    val filterOptions: State<List<CouponFilterOption>> = mutableFilterOptions

    private val mutableFilterEnabled = mutableStateOf(false)
    val filterEnabled: State<Boolean> = mutableFilterEnabled

    private val mutableFilterApplied = mutableStateOf(false)
    val filterApplied: State<Boolean> = mutableFilterApplied

    private val mutableEvent = mutableStateOf<CouponListEvent>(CouponListEvent.Nothing)
    val event: State<CouponListEvent> = mutableEvent

    private val mutableLoginStatus = mutableStateOf(false)
    val loginStatus: State<Boolean> = mutableLoginStatus

    fun initialFetch() {
        mutableLoading.value = true

        viewModelScope.launch {
            try {
                initialFetching = true

                // This suspends until the filter setting is stored, so the list fetch below sees
                // the updated filterEnabled and selectedFilter.
                fetchFilterSetting()
                // The join makes the list load finish before the promotion step and clearTasks
                // run.
                fetchCouponList().join()

                val promotionMemberTierId = repo.getSavedMemberTierId()

                // A saved tier id of 0L skips the promotion step, and so does being logged out.
                if (promotionMemberTierId != 0L && repo.isLoggedIn()) {
                    val promotionCoupon = repo.findCoupon(promotionMemberTierId)
                    if (promotionCoupon != null) {
                        val actType = promotionCoupon.actType
                        // A first-download coupon with promotion enabled only turns off the
                        // promotion share. Any other coupon found is collected, and the code waits
                        // for that.
                        if (actType == CouponActType.FirstDownload && repo.isPromotionEnabled()) {
                            repo.disablePromotionShare()
                        } else {
                            collectCoupon(promotionMemberTierId).join()
                        }
                    }
                }

                repo.clearTasks()

                mutableLoginStatus.value = repo.isLoggedIn()
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                mutableLoading.value = false
            }
        }
    }

    private suspend fun fetchFilterSetting() {
        val result = repo.fetchFilterResult(selectedFilter)
        // The result carries values and a separate exception list. The values are applied even
        // when exceptions are present, and an error event is raised afterward.
        val (isFilterEnable, filterOptions, setting) = result.value

        mutableFilterEnabled.value = isFilterEnable
        filterSetting = setting
        mutableFilterOptions.value = filterOptions

        // The selector runs again against the new options so that selectedFilter and filterApplied
        // match them.
        updateFilterState(selectedFilter)

        if (result.exceptions.isNotEmpty()) {
            mutableEvent.value = CouponListEvent.OnError(result.exceptions)
        }
    }

    fun fetchCouponList(): Job {
        mutableLoading.value = true

        return viewModelScope.launch {
            try {
                // When filtering is disabled, the default filter is used and selectedFilter is
                // ignored.
                val filter = if (filterEnabled.value) selectedFilter else SelectedCouponFilter.nonCollectDefault

                val (list, errMsg) = repo.fetchCouponList(filter)

                val parser = repo.listParser

                // Each list entity becomes one ticket. The header info comes from the coupon
                // alone, and the stub info also uses the availability and member qualification
                // flags.
                val tickets = list.map { listEntity ->
                    CouponComposeTicket(
                        info = parser.createTicketInfo(listEntity.coupon),
                        stubInfo = parser.createTicketStubInfo(
                            coupon = listEntity.coupon,
                            isAvailable = listEntity.isAvailable,
                            isMemberQualified = listEntity.isMemberQualified,
                            isMemberCollectionQualified = listEntity.isMemberCollectionQualified,
                        )
                    )
                }

                mutableTickets.value = tickets
                // Tickets are replaced even when errMsg is non-empty; the error is raised as an
                // event as well.
                if (errMsg.isNotEmpty()) {
                    mutableEvent.value = CouponListEvent.OnError(errMsg)
                }
            } catch (throwable: Throwable) {
                ApiErrorHandler.handleError(throwable)
            } finally {
                mutableLoading.value = false
            }
        }
    }

    fun collectCoupon(couponId: Long): Job {
        mutableLoading.value = true

        return viewModelScope.launch {
            try {
                val result = repo.generalCollectCoupon(couponId)
                mutableEvent.value = CouponListEvent.CollectCoupon(result.status)
            } catch (throwable: Throwable) {
                ApiErrorHandler.handleError(throwable)
                // Any failure still sends a CollectCoupon event, with a Fail status, so the UI
                // always gets a result.
                mutableEvent.value = CouponListEvent.CollectCoupon(CollectingStatus.Fail())
            } finally {
                mutableLoading.value = false
                // The list is refreshed after both success and failure. This refresh is a separate
                // launch in viewModelScope, so joining collectCoupon's Job does not wait for it,
                // and loading goes false and then true again.
                fetchCouponList()
            }
        }
    }

    fun hideLoading() {
        mutableLoading.value = false
    }

    fun hideCoupon(id: Long) {
        // The saved task is later cleared by repo.clearTasks in initialFetch.
        repo.saveCouponTask(id)
    }

    /**
     * Updates options and selection only, without fetching; applyFilter adds the list reload.
     */
    fun updateFilterState(filter: SelectedCouponFilter) {
        val result = CouponFilterSelector().selectFilter(filterOptions.value, filter)

        mutableFilterOptions.value = result.filterOptions
        selectedFilter = result.newFilter

        mutableFilterApplied.value = result.newFilter != SelectedCouponFilter.nonCollectDefault
    }

    fun applyFilter(filter: SelectedCouponFilter) {
        updateFilterState(filter)
        fetchCouponList()
    }

    fun selectFilterOption(option: CouponFilterOption) {
        // The option is tracked before the selection changes, whatever the result.
        repo.trackFilterOption(option)

        val result = CouponFilterSelector().selectOption(filterOptions.value, selectedFilter, option)

        mutableFilterOptions.value = result.filterOptions
        selectedFilter = result.newFilter
        mutableFilterApplied.value = result.newFilter != SelectedCouponFilter.nonCollectDefault

        fetchCouponList()
    }

    fun resetEvent() {
        // Skips the write when the event is already Nothing, which avoids a needless state change.
        if (event.value != CouponListEvent.Nothing) {
            mutableEvent.value = CouponListEvent.Nothing
        }
    }

    fun handleButtonAction(couponId: Long, action: ButtonAction) {
        // Only Take is handled; every other action does nothing.
        when (action) {
            ButtonAction.Take -> {
                val couponListEntity = repo.findCouponListEntity(couponId)
                val coupon = couponListEntity?.coupon

                val couponTypeIsGiftOrECouponCustom = coupon?.couponType == CouponType.ECouponCustom
                        || coupon?.couponType == CouponType.Gift

                // An assign-location Gift or ECouponCustom coupon goes to store selection, or asks
                // for login first. Other coupons ask for login with the id, or are collected
                // directly.
                if (couponTypeIsGiftOrECouponCustom && coupon?.isAssignLocationDispatched == true) {
                    if (!repo.isLoggedIn()) {
                        mutableEvent.value =
                            CouponListEvent.RequestLoginToCollectAssignLocationCoupon
                    } else {
                        // couponType cannot be null here because it matched one of the two types
                        // above.
                        val couponType = coupon.couponType!!
                        mutableEvent.value =
                            CouponListEvent.GoToCustomCouponStoreChoosePage(couponId, couponType)
                    }
                } else if (!repo.isLoggedIn()) {
                    mutableEvent.value = CouponListEvent.RequestLoginToCollectCoupon(couponId)
                } else {
                    collectCoupon(couponId)
                }
            }

            else -> {
            }
        }
    }

    fun navigateToCouponDetail(couponId: Long, couponSlaveId: Long) {
        val couponListApiEntity = repo.findCouponListEntity(couponId)

        // An unknown couponId sends no event. A null couponType falls back to CouponType.All, and
        // isAvailable is passed on as the collection status.
        if (couponListApiEntity != null) {
            val couponType = couponListApiEntity.coupon.couponType ?: CouponType.All
            val collectionStatus = couponListApiEntity.isAvailable
            val navigateToDetail = CouponListEvent.NavigateToDetail(
                couponId,
                couponSlaveId,
                couponType,
                collectionStatus
            )
            mutableEvent.value = navigateToDetail
        }
    }
}
