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
        Builder activity(Activity fragmentActivity);

        @BindsInstance
        Builder compositeDisposableHelper(CompositeDisposableHelper compositeDisposableHelper);

        @BindsInstance
        Builder couponType(CouponType couponType);

        @BindsInstance
        Builder refreshedListener(CouponListView.OnCouponListRefreshedListener listener);

        /**
         * The boolean is bound without a qualifier, so it is the only unqualified boolean this
         * subcomponent can provide.
         */
        @BindsInstance
        Builder enabled(boolean refreshWithApiSuccess);

        CouponListComponent build();
    }

    void inject(CouponListFragment target);
}
