package com.torlanix.module.coupon.uiv2.main.filter.data

import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting

/**
 * Opens the filter sheet on a page's setting and selection; [onApply] gets the filter confirmed
 * there, and its reset goes back to [defaultFilter].
 */
interface CouponFilterLauncher {
    fun launch(
        defaultFilter: SelectedCouponFilter,
        setting: CouponFilterSetting,
        selectedFilter: SelectedCouponFilter,
        onApply: (SelectedCouponFilter) -> Unit,
    )
}

/** Whether the filter sheet is to be opened (Launch) or nothing is pending. */
enum class LaunchCouponFilterEvent {
    Nothing,
    Launch,
}
