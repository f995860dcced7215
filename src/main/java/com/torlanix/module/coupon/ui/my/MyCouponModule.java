package com.torlanix.module.coupon.ui.my;

import androidx.fragment.app.Fragment;

import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView;

import dagger.Module;
import dagger.Provides;

/**
 * The member's-coupon screen's views, made on the fragment's context: the key-in box of the list's
 * header and the list view with its analytics; the presenter reaches the list view as its contract.
 */
@Module
public class MyCouponModule {

    @Provides
    @MyCouponScope
    public static CouponKeyInView provideCouponKeyInView(Fragment fragment) {
        return new CouponKeyInView(fragment.requireContext());
    }

    @Provides
    @MyCouponScope
    public static MyCouponView provideMyCouponView(Fragment fragment, CouponAnalytics analytics) {
        MyCouponView view = new MyCouponView(fragment.requireContext());
        view.setCouponAnalytics(analytics);
        return view;
    }

}
