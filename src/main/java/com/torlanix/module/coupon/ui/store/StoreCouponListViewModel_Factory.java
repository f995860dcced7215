/*
 * Supplies StoreCouponListViewModel instances. create wraps a repo provider in a factory, and get
 * asks that provider for a repo and passes it to newInstance, which calls the constructor.
 */
package com.torlanix.module.coupon.ui.store;

import com.torlanix.module.coupon.service.CouponMainRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for StoreCouponListViewModel: each get() builds a new view model from the repo
 * provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoreCouponListViewModel_Factory implements Factory<StoreCouponListViewModel> {
  private final Provider<CouponMainRepo> couponMainRepoProvider;

  public StoreCouponListViewModel_Factory(Provider<CouponMainRepo> couponMainRepoProvider) {
    this.couponMainRepoProvider = couponMainRepoProvider;
  }

  @Override
  public StoreCouponListViewModel get() {
    // A repo is requested on every get(), so the repo's binding decides whether view models share
    // one repo.
    return newInstance(couponMainRepoProvider.get());
  }

  public static StoreCouponListViewModel_Factory create(Provider<CouponMainRepo> couponMainRepoProvider) {
    return new StoreCouponListViewModel_Factory(couponMainRepoProvider);
  }

  /**
   * Also serves callers that already hold a repo and need no provider.
   */
  public static StoreCouponListViewModel newInstance(CouponMainRepo couponMainRepo) {
    return new StoreCouponListViewModel(couponMainRepo);
  }
}
