/*
 * Defines a closed set of one-off screen events, so a when over ScreenEventState can cover every
 * case: toasts, the district sheet toggle and opening a stock result.
 */
package com.torlanix.storestock.data

import androidx.compose.runtime.internal.StabilityInferred

sealed class ScreenEventState {

    @StabilityInferred(parameters = 1)
    data class ShowToast(val resId: Int): ScreenEventState()

    @StabilityInferred(parameters = 1)
    data class ShowDistrictBottomSheet(val shouldShow: Boolean): ScreenEventState()

    @StabilityInferred(parameters = 1)
    data class NavToStoreStockResult(val skuId: Long, val cityId: Int, val areaId: Int?):
        ScreenEventState()

    @StabilityInferred(parameters = 1)
    data class ShowLowLvSkuNotSelectedToast(
        val skuTitle: String
    ) : ScreenEventState()
}
