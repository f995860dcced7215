/*
 * Builds CouponSelectorViewModel instances for ViewModelProvider, handing each one the repository
 * given to this factory.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class CouponSelectorViewModelFactory(
    private val repo: CouponSelectorRepo
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of CouponSelectorViewModel; any other
        // requested class ends in an IllegalArgumentException.
        return if (modelClass.isAssignableFrom(CouponSelectorViewModel::class.java)) {
            CouponSelectorViewModel(repo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
