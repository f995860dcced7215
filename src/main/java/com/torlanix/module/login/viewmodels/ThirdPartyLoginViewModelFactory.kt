/*
 * Builds the third-party login ViewModel from the given repository and disposable helper, and
 * rejects any other requested class with an IllegalArgumentException.
 */
package com.torlanix.module.login.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.module.login.models.IndependentThirdPartyLoginRepo

class ThirdPartyLoginViewModelFactory(
    private val repo: IndependentThirdPartyLoginRepo,
    private val disposableHelper: CompositeDisposableHelper,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, so a request for
        // that type still returns this ViewModel.
        if (modelClass.isAssignableFrom(ThirdPartyLoginFlowViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ThirdPartyLoginFlowViewModel(repo, disposableHelper) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
