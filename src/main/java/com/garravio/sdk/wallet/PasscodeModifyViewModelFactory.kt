/*
 * ViewModel factory that builds PasscodeModifyViewModel from the given DataSource when modelClass
 * is PasscodeModifyViewModel or a supertype of it, and throws IllegalArgumentException for any
 * other class.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PasscodeModifyViewModelFactory<R>(
    val useCase: DataSource<R>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            modelClass.isAssignableFrom(PasscodeModifyViewModel::class.java) -> PasscodeModifyViewModel(
                useCase
            ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
}
