/*
 * Makes the point exchange screen's repo, presenter, adapter and wallet store, each at most once
 * per CouponPointExchangeListScope graph. The activity and the disposables helper are the
 * instances the component builder binds. CouponMainRepo comes from the parent coupon graph. The
 * presenter is built on the scoped repo, so one component gives one repo and presenter pair tied
 * to one activity.
 */
package com.torlanix.module.coupon.ui.point.di;

import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListAdapter;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListPresenter;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListRepo;
import com.torlanix.wallet.WalletLauncherActivityStore;
import com.torlanix.wallet.WalletLauncherStore;

import dagger.Module;
import dagger.Provides;

/**
 * The point exchange list screen's pieces, made for its activity.
 */
@Module
public class CouponPointExchangeListModule {

    @Provides
    @CouponPointExchangeListScope
    public static CouponPointExchangeListRepo provideCouponPointExchangeListRepo(
            CouponPointExchangeListActivity activity, CouponMainRepo couponMainRepo,
            CompositeDisposableHelper compositeDisposableHelper) {
        // The repo gets the screen's helper, the same one the activity clears in onDestroy.
        return new CouponPointExchangeListRepo(couponMainRepo, compositeDisposableHelper, activity);
    }

    @Provides
    @CouponPointExchangeListScope
    public static CouponPointExchangeListPresenter provideCouponPointExchangeListPresenter(
            CouponPointExchangeListRepo repo) {
        return new CouponPointExchangeListPresenter(repo);
    }

    @Provides
    @CouponPointExchangeListScope
    public static CouponPointExchangeListAdapter provideCouponPointExchangeListAdapter(
            CouponPointExchangeListActivity activity) {
        return new CouponPointExchangeListAdapter(activity);
    }

    @Provides
    @CouponPointExchangeListScope
    public static WalletLauncherStore provideWalletLauncherStore(CouponPointExchangeListActivity activity) {
        // The store is built on this screen's activity.
        return new WalletLauncherActivityStore(activity);
    }
}
