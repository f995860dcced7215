/*
 * Builds the CouponPointExchangeListPresenter for injection from a CouponPointExchangeListRepo:
 * get() fetches the repo from its provider and hands it to providePresenter. providePresenter
 * calls the module's provider method and checks the result for null. The static providePresenter
 * can also be called directly with a repo already in hand.
 */
package com.torlanix.module.coupon.ui.point.di;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListPresenter;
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
public final class CouponPointExchangeListModule_ProvideCouponPointExchangeListPresenterFactory implements Factory<CouponPointExchangeListPresenter> {
  public final Provider<CouponPointExchangeListRepo> repoProvider;

  public CouponPointExchangeListModule_ProvideCouponPointExchangeListPresenterFactory(
      Provider<CouponPointExchangeListRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CouponPointExchangeListPresenter get() {
    // The repo is requested again on every call, and no presenter is kept here between calls.
    return providePresenter(repoProvider.get());
  }

  public static CouponPointExchangeListModule_ProvideCouponPointExchangeListPresenterFactory create(
      Provider<CouponPointExchangeListRepo> repoProvider) {
    return new CouponPointExchangeListModule_ProvideCouponPointExchangeListPresenterFactory(repoProvider);
  }

  public static CouponPointExchangeListPresenter providePresenter(CouponPointExchangeListRepo repo) {
    // A null from the module method becomes a NullPointerException here and never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(CouponPointExchangeListModule.provideCouponPointExchangeListPresenter(repo));
  }
}
