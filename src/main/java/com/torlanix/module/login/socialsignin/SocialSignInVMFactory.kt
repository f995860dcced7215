/*
 * Builds SocialSignInRegisterViewModel instances for ViewModelProvider and passes the single
 * repository held by this factory into each view model it creates.
 */
package com.torlanix.module.login.socialsignin

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * VM factory for SocialSignInRegisterViewModel
 */
@StabilityInferred(parameters = 1)
class SocialSignInVMFactory(private val repo: SocialSignInRegisterRepository) :
    ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SocialSignInRegisterViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SocialSignInRegisterViewModel(repo) as T
            }
            // Any requested class that SocialSignInRegisterViewModel cannot be assigned to ends
            // here, with the class name in the exception message.
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
