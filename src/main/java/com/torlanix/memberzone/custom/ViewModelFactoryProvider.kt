/*
 * Returns the owner's default factory when the owner has one, otherwise the fragment's. ownerLazy
 * must be set before invoke; fragment is read only in the fallback case, when it must also be set.
 */
package com.torlanix.memberzone.custom

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    lateinit var fragment: Fragment
    lateinit var ownerLazy: Lazy<ViewModelStoreOwner>
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
