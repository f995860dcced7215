package com.torlanix.cms.viewholder

/**
 * A product card row that observes its product's state (price, stock, collection) while it is on
 * screen: the adapter starts it on attach and stops it on detach, and the page refreshes it when
 * it comes back.
 */
interface CmsProductObserverViewHolder {
    val productId: Int

    fun observeLifecycle()

    fun onDetach()

    fun startObserving() = observeLifecycle()

    fun stopObserving() = onDetach()

    fun refreshProductStatus() {
        onDetach()
        observeLifecycle()
    }
}
