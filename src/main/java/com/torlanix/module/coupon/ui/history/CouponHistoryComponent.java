/*
 * Dagger child graph for the coupon history page, built once per fragment with its activity,
 * disposable helper and refresh listener bound as instances, then used to inject
 * CouponHistoryFragment.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.Activity;

import com.torlanix.base.retrofit.CompositeDisposableHelper;

import dagger.BindsInstance;
import dagger.Subcomponent;

/** The coupon history page's graph: its view and presenter, for the page's host. */
@CouponHistoryScope
@Subcomponent(
    modules = {CouponHistoryModule.class}
)
public interface CouponHistoryComponent {
    void inject(CouponHistoryFragment fragment);

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        Builder setActivity(Activity activity);

        /**
         * Binds the caller's CompositeDisposableHelper; CouponHistoryFragment passes the one it
         * clears in onDestroyView.
         */
        @BindsInstance
        Builder setHelper(CompositeDisposableHelper helper);

        @BindsInstance
        Builder setListener(CouponHistoryView.OnCouponHistoryRefreshedListener listener);

        CouponHistoryComponent build();
    }
}
