/*
 * Builds a VerificationViewModel around the given VerificationFlow and rejects any other requested
 * ViewModel class.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VerificationViewModelFactory<Resend: TextHolderBase, Verify: TextHolderBase>(
    private val useCase: VerificationFlow<Resend, Verify>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself returns a
        // VerificationViewModel too.
        if (modelClass.isAssignableFrom(VerificationViewModel::class.java)) {
            return VerificationViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
