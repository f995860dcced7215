package com.garravio.sdk.wallet

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the view model store owned by the backing owner.
 */
internal class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    /**
     * The producer is called on each use, so the owner is resolved at that moment rather than
     * captured.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
