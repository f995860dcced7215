/*
 * Fetches all stores' coupons into the coupon list LiveData, storing an empty PhpCouponList when
 * the response or its page is null; failures reach ApiErrorHandler only if enableApiErrorHandle is
 * set.
 */
package com.torlanix.module.coupon.ui.store

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.php.PhpCouponList

internal suspend fun StoreCouponListViewModel.launchGetAllStoreCoupons(
    enableApiErrorHandle: Boolean
) {
    try {
        getCouponListLiveData().value = couponMainRepo.getAllStoreCouponList()?.page?.couponListPage?.let {
            PhpCouponList(it)
        } ?: PhpCouponList()
    } catch (ex: Throwable) {
        if (enableApiErrorHandle) {
            ApiErrorHandler.handleError(ex)
        }
    }
}
