/*
 * Builds a GiftSelectorViewModel around the repo it was given whenever a ViewModelProvider asks
 * for one, and throws IllegalArgumentException naming the class for any other request.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@StabilityInferred(parameters = 0)
class GiftSelectorViewModelFactory(
    private val repo: GiftSelectorRepo
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also passes when a supertype such as ViewModel is requested, and the
        // cast still holds then.
        if (modelClass.isAssignableFrom(GiftSelectorViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return GiftSelectorViewModel(
                repo
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
