package com.torlanix.module.coupon.uiv2.main.list.compose

import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.uiv2.main.list.data.CollectingStatus

/**
 * One-shot things the coupon list asks its screen to do (a dialog, a route, the error message);
 * Nothing once handled.
 */
sealed class CouponListEvent {
    object Nothing : CouponListEvent()

    /** Parts of the list could not be fetched. */
    data class OnError(val errors: List<Throwable>) : CouponListEvent()

    /** A take ended so. */
    data class CollectCoupon(val status: CollectingStatus) : CouponListEvent()

    /** A guest tapped take: ask to log in (the coupon is kept to take after login). */
    data class RequestLoginToCollectCoupon(val couponId: Long) : CouponListEvent()

    /** A guest tapped take on a coupon given out at chosen stores: ask to log in. */
    object RequestLoginToCollectAssignLocationCoupon : CouponListEvent()

    /** A coupon given out at chosen stores: the member picks the store first. */
    data class GoToCustomCouponStoreChoosePage(val couponId: Long, val couponType: CouponType) : CouponListEvent()

    /** Open the coupon's detail page of its kind. */
    data class NavigateToDetail(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val isStoreCouponAvailable: Boolean,
    ) : CouponListEvent()
}
