/*
 * Creates LoginMainActivityViewModel for ViewModelProvider, passing in the main login repository
 * and the password setting repository held by this factory, in that order.
 */
package com.torlanix.module.login.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.memberzone.PasswordSettingRepository
import com.torlanix.module.login.LoginMainActivityRepo
import com.torlanix.module.login.LoginMainActivityViewModel

/**
 * VM factory for LoginMainActivityViewModel
 */
@StabilityInferred(parameters = 0)
class LoginViewModelFactory(
    private val mainRepo: LoginMainActivityRepo,
    private val passwordSettingRepo: PasswordSettingRepository) :
    ViewModelProvider.Factory {
        /**
         * The unchecked cast to T holds because isAssignableFrom has confirmed that T is a
         * supertype of the created view model.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LoginMainActivityViewModel::class.java)) {
                return LoginMainActivityViewModel(
                    mainRepo,
                    passwordSettingRepo
                ) as T
            }
            // Any other requested class fails here, and unlike the message in the social sign-in
            // factory, this message omits the class name.
            throw IllegalArgumentException("The requested VM not bound")
        }
    }
