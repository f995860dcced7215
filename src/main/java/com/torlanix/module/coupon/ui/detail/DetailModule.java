/*
 * Dagger module that builds the detail screen's presenter and view, each bound under DetailScope.
 * The presenter method takes a DetailView from the graph, so it receives the view produced by
 * provideView within the same scope.
 */
package com.torlanix.module.coupon.ui.detail;

import android.app.Activity;
import android.content.Context;

import com.torlanix.base.config.CouponCenterSwitch;
import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.module.coupon.dagger.qualifier.CouponDetailFrom;
import com.torlanix.module.coupon.dagger.qualifier.CouponId;
import com.torlanix.module.coupon.dagger.qualifier.SlaveId;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponManager;

import dagger.Provides;

@dagger.Module
public class DetailModule {

    @Provides
    @DetailScope
    public DetailPresenter providePresenter(
            DetailView view,
            Context context,
            CouponManager couponManager,
            @CouponId long couponId,
            @SlaveId long slaveId,
            @CouponDetailFrom String couponDetailFrom,
            CouponMainRepo couponMainRepo,
            boolean isNormalCoupon
    ) {
        // A new CompositeDisposableHelper and CouponCenterSwitch are created on each call rather
        // than injected, so this presenter alone holds them. The same context is passed to the
        // presenter and used to build the switch.
        return new DetailPresenter(
                context,
                view,
                new CompositeDisposableHelper(),
                couponManager,
                couponId,
                slaveId,
                couponDetailFrom,
                couponMainRepo,
                new CouponCenterSwitch(context),
                isNormalCoupon);
    }

    @Provides
    @DetailScope
    public DetailView provideView(Activity activity, CouponAnalytics ga, @CouponDetailFrom String from) {
        // The analytics object and the source string are set before the view is returned, so
        // anything that receives the view already has both.
        DetailView view = new DetailView(activity);
        view.setCouponAnalytics(ga);
        view.setFrom(from);
        return view;
    }
}
