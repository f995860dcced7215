/*
 * Dagger subcomponent for the coupon list screen, scoped to CouponListScope and built from
 * CouponListModule; its builder binds the Activity, disposable helper, coupon type, refresh
 * listener and a boolean, and inject fills CouponListFragment's fields.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.Activity;

import com.torlanix.base.config.CouponType;
import com.torlanix.base.retrofit.CompositeDisposableHelper;

import dagger.BindsInstance;
import dagger.Subcomponent;

@CouponListScope
@Subcomponent(modules = CouponListModule.class)
public interface CouponListComponent {

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        Builder setActivity(Activity fragmentActivity);

        @BindsInstance
        Builder setCompositeDisposableHelper(CompositeDisposableHelper compositeDisposableHelper);

        @BindsInstance
        Builder setCouponType(CouponType couponType);

        @BindsInstance
        Builder setRefreshedListener(CouponListView.OnCouponListRefreshedListener listener);

        /**
         * This is the component's only unqualified boolean binding, so any injected boolean
         * receives this value.
         */
        @BindsInstance
        Builder setEnabled(boolean refreshWithApiSuccess);

        CouponListComponent build();
    }

    void inject(CouponListFragment target);
}
