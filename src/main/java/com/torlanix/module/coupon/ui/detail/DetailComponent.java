package com.torlanix.module.coupon.ui.detail;

import android.app.Activity;

import com.torlanix.module.coupon.dagger.qualifier.CouponDetailFrom;
import com.torlanix.module.coupon.dagger.qualifier.CouponId;
import com.torlanix.module.coupon.dagger.qualifier.SlaveId;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * The coupon detail screen's child graph: the coupon (id and the member's copy), the entry point
 * it was opened from, and whether it is the member's own coupon; injects DetailFragment.
 */
@DetailScope
@Subcomponent(modules = DetailModule.class)
public interface DetailComponent {

    void inject(DetailFragment detailFragment);

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        Builder setActivity(Activity activity);

        @BindsInstance
        Builder setCouponId(@CouponId long couponId);

        @BindsInstance
        Builder setSlaveId(@SlaveId long slaveId);

        @BindsInstance
        Builder setFrom(@CouponDetailFrom String from);

        @BindsInstance
        Builder setEnabled(boolean enabled);

        DetailComponent build();
    }
}
