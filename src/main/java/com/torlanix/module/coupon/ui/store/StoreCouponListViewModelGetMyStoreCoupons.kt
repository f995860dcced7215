/*
 * Loads the current shop's coupons, keyed by the NyConfigV2 shop id, into the coupon list
 * LiveData; failures reach ApiErrorHandler only if enableApiErrorHandle is set, and otherwise
 * leave the LiveData unchanged.
 */
package com.torlanix.module.coupon.ui.store

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler

internal suspend fun StoreCouponListViewModel.launchGetMyStoreCoupons(
    enableApiErrorHandle: Boolean
) {
    try {
        getCouponListLiveData().value = couponMainRepo.getMyStoreCouponList(NyConfigV2.getShopId())
    } catch (ex: Throwable) {
        if (enableApiErrorHandle) {
            ApiErrorHandler.handleError(ex)
        }
    }
}
