/*
 * Declares the scoped subcomponent that injects a MyCouponFragment from MyCouponModule's bindings.
 * Its builder takes the fragment, disposable handling, coupon type and gift-mode flag as bound
 * instances, so the graph can hand them to the module's providers; each one must be set before
 * build().
 */
package com.torlanix.module.coupon.ui.my;

import androidx.fragment.app.Fragment;

import com.torlanix.base.config.CouponType;
import com.torlanix.base.retrofit.CompositeDisposableHelper;

import dagger.BindsInstance;
import dagger.Subcomponent;

import io.reactivex.disposables.CompositeDisposable;

@MyCouponScope
@Subcomponent(modules = {MyCouponModule.class})
public interface MyCouponComponent {

    // Fills the fragment's injectable fields from this component's graph.
    void inject(MyCouponFragment fragment);

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        Builder setFragment(Fragment fragment);

        @BindsInstance
        Builder setHelper(CompositeDisposableHelper compositeDisposableHelper);

        @BindsInstance
        Builder setDisposable(CompositeDisposable disposable);

        @BindsInstance
        Builder setCouponType(CouponType couponType);

        @BindsInstance
        Builder setGiftMode(boolean giftMode);

        MyCouponComponent build();
    }
}
