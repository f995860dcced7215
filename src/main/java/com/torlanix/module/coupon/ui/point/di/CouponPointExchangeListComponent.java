package com.torlanix.module.coupon.ui.point.di;

import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * The point exchange list screen's graph, a child of the coupon graph: built on the activity and
 * its disposables.
 */
@CouponPointExchangeListScope
@Subcomponent(modules = CouponPointExchangeListModule.class)
public interface CouponPointExchangeListComponent {

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        Builder setActivity(CouponPointExchangeListActivity activity);

        @BindsInstance
        Builder setHelper(CompositeDisposableHelper helper);

        CouponPointExchangeListComponent build();
    }

    void inject(CouponPointExchangeListActivity activity);
}
