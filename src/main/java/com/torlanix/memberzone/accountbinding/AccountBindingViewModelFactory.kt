/*
 * Builds AccountBindingViewModel with the given repo and rejects every other class with
 * IllegalArgumentException.
 */
package com.torlanix.memberzone.accountbinding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AccountBindingViewModelFactory(
    private val repo: AccountBindingRepo,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for the class or any supertype of it, which keeps the unchecked cast to T valid.
        if (modelClass.isAssignableFrom(AccountBindingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AccountBindingViewModel(
                repo = repo
            ) as T
        } else {
            throw IllegalArgumentException("The requested VM not bound")
        }
    }
}
