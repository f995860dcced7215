/*
 * Contract between the coupon page UI and whatever drives it. The page reads the State values to
 * render tickets, loading, error, empty and filter UI, and reports user actions through the
 * callbacks, whose defaults do nothing.
 */
package com.torlanix.module.coupon.uiv2.main.compose.page

import androidx.compose.runtime.State
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicket
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption

interface CouponPageController {

    val couponTickets: State<List<CouponComposeTicket>>

    val loadingState: State<Boolean>

    val errorState: State<Boolean>

    val emptyState: State<Boolean>

    val filterVisible: State<Boolean>

    val filterOptions: State<List<CouponFilterOption>>

    fun onRetry() {}

    fun onTakeCoupon(couponId: Long, couponSlaveId: Long, action: ButtonAction) {}

    fun onUseCoupon(couponId: Long, couponSlaveId: Long) {}

    fun onFilterSelected(option: CouponFilterOption) {}
}
