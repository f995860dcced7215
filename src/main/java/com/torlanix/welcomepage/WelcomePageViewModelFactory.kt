/*
 * Builds WelcomePageViewModel for ViewModelProvider, wiring a WelcomePageRepoV2, a CustomUIUseCase
 * over CustomUIRepo and an UpdateCurrencyRateManager from the factory's one Context.
 */
package com.torlanix.welcomepage

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.utils.currencyrate.UpdateCurrencyRateManager
import com.torlanix.customui.CustomUIRepo
import com.torlanix.customui.CustomUIUseCase

class WelcomePageViewModelFactory(val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself.
        if (modelClass.isAssignableFrom(WelcomePageViewModel::class.java)) {
            return WelcomePageViewModel(
                WelcomePageRepoV2(context),
                CustomUIUseCase(CustomUIRepo(context)),
                UpdateCurrencyRateManager(context),
            ) as T
        }
        // Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
