/*
 * Creates a SendViewModel around the given CodeSender for ViewModelProvider and rejects any other
 * class.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SendViewModelFactory<Send : TextHolderBase>(private val useCase: CodeSender<Send>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for SendViewModel or any of its supertypes, so the cast to T holds.
        if (modelClass.isAssignableFrom(SendViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SendViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
