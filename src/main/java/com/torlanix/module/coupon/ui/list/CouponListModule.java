package com.torlanix.module.coupon.ui.list;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView;
import com.torlanix.module.coupon.ui.list.entry.CouponExchangeEntryView;

import dagger.Module;
import dagger.Provides;

/**
 * The coupon list screen's views, made on the screen's activity: the key-in box, the point
 * exchange entry and the list with its analytics, coupon manager and refresh listener.
 */
@Module
public class CouponListModule {

    @Provides
    @CouponListScope
    public static CouponKeyInView provideCouponKeyInView(Activity activity) {
        return new CouponKeyInView(activity);
    }

    @Provides
    @CouponListScope
    public static CouponExchangeEntryView provideCouponExchangeEntryView(Activity activity) {
        return new CouponExchangeEntryView(activity);
    }

    @Provides
    @CouponListScope
    public static CouponListView provideCouponListView(Activity activity, CouponAnalytics analytics,
            CouponManager manager, CouponListView.OnCouponListRefreshedListener listener) {
        CouponListView view = new CouponListView(activity);
        view.setCouponAnalytics(analytics);
        view.setCouponManager(manager);
        view.setOnCouponListRefreshedListener(listener);
        return view;
    }
}
