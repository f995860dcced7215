package com.torlanix.module.coupon.ui.store

import dagger.Subcomponent

/**
 * The store coupon list's child graph: it needs nothing beyond the coupon graph, so it is made by
 * a parameterless factory.
 */
@Subcomponent
interface StoreCouponListComponent {
    fun inject(fragment: StoreCouponListFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): StoreCouponListComponent
    }
}
