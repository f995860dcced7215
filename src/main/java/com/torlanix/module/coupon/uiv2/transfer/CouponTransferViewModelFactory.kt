/*
 * Builds CouponTransferViewModel for a ViewModelProvider, giving it a CouponTransferRepo made from
 * the application context rather than the context passed in. Any other requested class throws
 * IllegalArgumentException.
 */
package com.torlanix.module.coupon.uiv2.transfer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CouponTransferViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CouponTransferViewModel::class.java)) {
            val repo = CouponTransferRepo(context.applicationContext)
            return CouponTransferViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
