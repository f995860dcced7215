/*
 * Assembles a CouponPointExchangeListRepo from three inputs: the exchange-list activity, the
 * CouponMainRepo and a CompositeDisposableHelper. The constructor and create() only keep the three
 * providers. get() resolves all three and forwards the values to provideRepo, which calls the
 * module method and refuses a null result. Nothing is cached here, so each get() yields whatever
 * the module method returns for freshly resolved inputs.
 */
package com.torlanix.module.coupon.ui.point.di;

import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListScope")
@QualifierMetadata
@DaggerGenerated
public final class CouponPointExchangeListModule_ProvideCouponPointExchangeListRepoFactory implements Factory<CouponPointExchangeListRepo> {
  /**
   * The three providers are final and fixed at construction, and they are declared in the same
   * order as provideRepo's parameters.
   */
  public final Provider<CouponPointExchangeListActivity> activityProvider;

  public final Provider<CouponMainRepo> couponMainRepoProvider;

  public final Provider<CompositeDisposableHelper> compositeDisposableHelperProvider;

  public CouponPointExchangeListModule_ProvideCouponPointExchangeListRepoFactory(
      Provider<CouponPointExchangeListActivity> activityProvider,
      Provider<CouponMainRepo> couponMainRepoProvider,
      Provider<CompositeDisposableHelper> compositeDisposableHelperProvider) {
    this.activityProvider = activityProvider;
    this.couponMainRepoProvider = couponMainRepoProvider;
    this.compositeDisposableHelperProvider = compositeDisposableHelperProvider;
  }

  @Override
  public CouponPointExchangeListRepo get() {
    // Arguments are evaluated left to right: activity, then main repo, then helper. If one
    // provider throws, the later ones are not asked and no repo is built.
    return provideRepo(activityProvider.get(), couponMainRepoProvider.get(), compositeDisposableHelperProvider.get());
  }

  public static CouponPointExchangeListModule_ProvideCouponPointExchangeListRepoFactory create(
      Provider<CouponPointExchangeListActivity> activityProvider,
      Provider<CouponMainRepo> couponMainRepoProvider,
      Provider<CompositeDisposableHelper> compositeDisposableHelperProvider) {
    return new CouponPointExchangeListModule_ProvideCouponPointExchangeListRepoFactory(activityProvider, couponMainRepoProvider, compositeDisposableHelperProvider);
  }

  public static CouponPointExchangeListRepo provideRepo(CouponPointExchangeListActivity activity,
      CouponMainRepo couponMainRepo, CompositeDisposableHelper compositeDisposableHelper) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(CouponPointExchangeListModule.provideCouponPointExchangeListRepo(activity, couponMainRepo, compositeDisposableHelper));
  }
}
