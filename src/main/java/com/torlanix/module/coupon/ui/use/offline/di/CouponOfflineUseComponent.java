/*
 * Declares a scoped subcomponent that injects CouponOfflineUseActivity from CouponOfflineUseModule
 * plus two values bound at build time. Callers set the activity info and display data on the
 * Builder, then call build() and inject(activity).
 */
package com.torlanix.module.coupon.ui.use.offline.di;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

import dagger.BindsInstance;
import dagger.Subcomponent;

@CouponOfflineUseScope
@Subcomponent(
    modules = {CouponOfflineUseModule.class}
)
public interface CouponOfflineUseComponent {
    void inject(CouponOfflineUseActivity activity);

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        Builder setActivityInfo(@NonNull CouponOfflineUseActivityInfo info);

        /**
         * Display data is marked nullable, so the built graph may carry null for it.
         */
        @BindsInstance
        Builder setDisplayData(@Nullable CouponOfflineUseDisplayData data);

        CouponOfflineUseComponent build();
    }
}
