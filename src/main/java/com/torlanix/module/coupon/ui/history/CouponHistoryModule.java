package com.torlanix.module.coupon.ui.history;

import android.app.Activity;

import dagger.Provides;

/** The history page's view, which tells the page's host when a load is done. */
@dagger.Module
public class CouponHistoryModule {

    @CouponHistoryScope
    @Provides
    public static CouponHistoryView provideCouponHistoryView(Activity activity,
                                                             CouponHistoryView.OnCouponHistoryRefreshedListener listener) {
        CouponHistoryView view = new CouponHistoryView(activity);
        view.setOnCouponHistoryRefreshedListener(listener);
        return view;
    }
}
