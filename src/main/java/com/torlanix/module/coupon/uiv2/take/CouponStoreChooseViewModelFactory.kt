/*
 * Builds the store-choice view model with a repository bound to this coupon id, so each factory
 * serves one coupon; any other requested class raises IllegalArgumentException.
 */
package com.torlanix.module.coupon.uiv2.take

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CouponStoreChooseViewModelFactory(
    private val couponId: Long,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CouponStoreChooseViewModel::class.java)) {
            return CouponStoreChooseViewModel(
                repo = CouponStoreChooseRepo(couponId = couponId),
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
