/*
 * Loads a coupon's collectable locations, turns each into a CouponStoreInfo, and splits them into
 * in-stock and out-of-stock lists. These are saved as the full lists and published to the view
 * model's observable state. On any failure all four become empty, and the progress state is reset
 * to (false, false) in every case.
 */
package com.torlanix.module.coupon.uiv2.take

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.module.coupon.uiv2.take.compose.CouponStoreInfo
import com.torlanix.module.coupon.uiv2.take.compose.ProgressState

internal suspend fun CouponStoreChooseViewModel.fetchCouponStores(
    showError: Boolean,
    inStockStores: MutableList<CouponStoreInfo>,
    outOfStockStores: MutableList<CouponStoreInfo>,
) {
    try {
        searchKeyword = ""
        val locations = repo.fetchAvailableLocations()
        // Largest latitude comes first; this order is kept within both lists.
        val sorted = locations.sortedByDescending { it.latitude }

        sorted.forEach { location ->
            val isInStock = (location.qty ?: 0) > 0
            val storeInfo = CouponStoreInfo(
                locationId = location.locationId ?: 0L,
                cityLocationName = "${location.cityName} / ${location.locationName}",
                locationName = location.locationName.orEmpty(),
                address = location.address.orEmpty(),
                locationCode = location.locationCode.orEmpty(),
                isInStock = isInStock,
                isSelected = false,
            )
            if (isInStock) inStockStores.add(storeInfo)
            else outOfStockStores.add(storeInfo)
        }

        // The passed-in lists are only appended to, then stored and published themselves rather
        // than copied, so callers must pass fresh empty lists or old entries remain.
        allInStockStores = inStockStores
        allOutOfStockStores = outOfStockStores
        _inStockStores.value = inStockStores
        _outOfStockStores.value = outOfStockStores
    } catch (e: Throwable) {
        // The error is reported only when showError is true, but the lists are cleared either way.
        if (showError) ApiErrorHandler.handleError(e)
        allInStockStores = emptyList()
        allOutOfStockStores = emptyList()
        _inStockStores.value = emptyList()
        _outOfStockStores.value = emptyList()
    } finally {
        _progressState.value = ProgressState(false, false)
    }
}
