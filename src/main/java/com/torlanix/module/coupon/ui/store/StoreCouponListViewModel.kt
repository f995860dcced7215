package com.torlanix.module.coupon.ui.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.module.coupon.service.CouponMainRepo
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The store coupon list's state: the shop's store coupons on offer, or the member's own store
 * coupons, as the last load gave them.
 */
class StoreCouponListViewModel @Inject constructor(
    internal val couponMainRepo: CouponMainRepo,
) : ViewModel() {

    private val couponList = MutableLiveData<PhpCouponList?>()

    fun getCouponListLiveData(): MutableLiveData<PhpCouponList?> = couponList

    fun getAllStoreCoupons(enableApiErrorHandle: Boolean = true) {
        viewModelScope.launch { launchGetAllStoreCoupons(enableApiErrorHandle) }
    }

    fun getMyStoreCoupons(enableApiErrorHandle: Boolean = true) {
        viewModelScope.launch { launchGetMyStoreCoupons(enableApiErrorHandle) }
    }
}
