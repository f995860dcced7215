package com.torlanix.module.coupon.uiv2.take

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.module.coupon.uiv2.take.compose.CouponStoreInfo
import com.torlanix.module.coupon.uiv2.take.compose.ProgressState
import kotlinx.coroutines.launch

/**
 * State of the store choice of a store-assigned coupon: the stores that hold it and those that
 * don't (both filtered by the search text), the chosen store, and the take.
 */
class CouponStoreChooseViewModel(
    internal val repo: CouponStoreChooseRepo,
) : ViewModel() {

    internal var searchKeyword: String = ""
    internal var allInStockStores: List<CouponStoreInfo> = emptyList()
    internal var allOutOfStockStores: List<CouponStoreInfo> = emptyList()

    internal val _inStockStores: MutableState<List<CouponStoreInfo>> = mutableStateOf(emptyList())
    val inStockStores: State<List<CouponStoreInfo>> = _inStockStores

    internal val _outOfStockStores: MutableState<List<CouponStoreInfo>> = mutableStateOf(emptyList())
    val outOfStockStores: State<List<CouponStoreInfo>> = _outOfStockStores

    internal val _progressState: MutableState<ProgressState> = mutableStateOf(ProgressState(true, true))
    val progressState: State<ProgressState> = _progressState

    internal val _event = MutableLiveData<CouponStoreChooseEvent>()
    val event: LiveData<CouponStoreChooseEvent> = _event

    /** The chosen store, if any; the take can be confirmed only with one. */
    val selectedStore: CouponStoreInfo?
        get() = allInStockStores.firstOrNull { it.isSelected }

    fun fetchStores() {
        _progressState.value = ProgressState(true, true)
        viewModelScope.launch {
            fetchCouponStores(showError = true, inStockStores = mutableListOf(), outOfStockStores = mutableListOf())
        }
    }

    /** Shows the stores whose name or code holds the text (all of them for an empty text). */
    fun search(keyword: String) {
        searchKeyword = keyword
        _inStockStores.value = allInStockStores.filter { it.matches(keyword) }
        _outOfStockStores.value = allOutOfStockStores.filter { it.matches(keyword) }
    }

    /** Chooses the store (one at a time); choosing the chosen store again keeps it chosen. */
    fun selectStore(info: CouponStoreInfo) {
        allInStockStores = allInStockStores.map { it.copy(isSelected = it.locationId == info.locationId) }
        search(searchKeyword)
    }

    /** Takes the coupon at the chosen store; without one, nothing happens. */
    fun submit() {
        val store = selectedStore ?: return
        _progressState.value = ProgressState(true, false)
        viewModelScope.launch {
            submitCouponStore(showError = true, info = store)
        }
    }

    private fun CouponStoreInfo.matches(keyword: String): Boolean =
        keyword.isEmpty() || cityLocationName.contains(keyword, ignoreCase = true) ||
            locationCode.contains(keyword, ignoreCase = true)
}
