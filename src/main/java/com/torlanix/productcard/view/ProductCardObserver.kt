package com.torlanix.productcard.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A card that follows one sale page's state (info, favourite, cart events) in the shared
 * ProductCardViewModel: bind starts following the sale page, clear stops it when the card is
 * recycled or released.
 */
interface ProductCardObserver {
    fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int)

    fun clear()
}
