package com.torlanix.module.coupon.uiv2.take.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The title above the stores that still hold the coupon. */
@Composable
fun LazyItemScope.AvailableStoresTitle() {
    ComposableSingletons.StoreChooseScreenItems.availableStoresTitleLambda(this)
}

/** The title above the stores that hold none. */
@Composable
fun LazyItemScope.NotAvailableStoresTitle() {
    ComposableSingletons.StoreChooseScreenItems.notAvailableStoresTitleLambda(this)
}
