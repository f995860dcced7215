/*
 * Builds CustomUIBadgeViewModel with the given preference helper, so ViewModelProvider can create
 * a view model that takes a constructor argument. A request for any other class throws
 * IllegalArgumentException.
 */
package com.torlanix.customui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper

class CustomUIBadgeViewModelFactory(private val promotionHelper: PromotionSharePreferenceHelper) :
        ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CustomUIBadgeViewModel::class.java)) {
            return CustomUIBadgeViewModel(promotionHelper) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

}
