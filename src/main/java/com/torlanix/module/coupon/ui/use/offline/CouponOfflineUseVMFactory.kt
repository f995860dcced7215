package com.torlanix.module.coupon.ui.use.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.coupon.ui.CouponViewModelFactory
import javax.inject.Inject
import javax.inject.Provider

/** The offline-use screen's view model factory: the coupon module's factory over its one-entry map. */
class CouponOfflineUseVMFactory @Inject constructor(
    viewModelMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory by CouponViewModelFactory(viewModelMap)
