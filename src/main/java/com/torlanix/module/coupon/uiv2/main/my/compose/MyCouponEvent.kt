/*
 * Defines the one-off events the my-coupon UI can emit, as a sealed set so a `when` over them can
 * be exhaustive. Navigation events carry the coupon and slave ids plus whatever each target needs.
 * OfflineUseByApp adds store info and an exchange-location flag for in-app offline use. OnError
 * bundles several throwables, and Nothing is a shared no-op singleton.
 */
package com.torlanix.module.coupon.uiv2.main.my.compose

import com.torlanix.data.model.ecoupon.v2.CouponActType
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.module.coupon.uiv2.main.my.data.OfflineCouponStoreInfo

/**
 * UI事件 - 使用 sealed interface 定義所有事件類型
 */
sealed interface MyCouponEvent {
    // 導航事件
    data class NavigateToDetail(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val actionType: CouponActType,
    ) : MyCouponEvent

    /**
     * Carries only the two ids, with no coupon type or action type, unlike NavigateToDetail.
     */
    data class NavigateToECouponCustomDetail(
        val couponId: Long,
        val couponSlaveId: Long,
    ) : MyCouponEvent

    /**
     * couponCustomTypeId is nullable, so coupon types without a custom type id can still emit this
     * event.
     */
    data class NavigateToCouponOfflineUse(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val couponCustomTypeId: Long?,
        val couponVerificationType: CouponVerificationType,
    ) : MyCouponEvent

    // 操作事件
    data class OfflineUseByApp(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val couponCustomTypeId: Long?,
        val isExchangeLocation: Boolean,
        val storeInfo: OfflineCouponStoreInfo,
    ) : MyCouponEvent

    // 錯誤事件
    class OnError(
        val errors: List<Throwable>,
    ) : MyCouponEvent

    // 無需動作的事件
    object Nothing : MyCouponEvent
}
