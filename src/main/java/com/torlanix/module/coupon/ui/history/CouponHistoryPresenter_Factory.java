/*
 * Dagger factory that builds a new CouponHistoryPresenter on every get(), taking the view,
 * disposable helper and repository from its three providers in constructor order.
 */
package com.torlanix.module.coupon.ui.history;

import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.module.coupon.service.CouponMainRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CouponHistoryPresenter_Factory implements Factory<CouponHistoryPresenter> {
  /**
   * No constructor sets these provider fields; all three must be assigned before get() is called,
   * or get() throws NullPointerException.
   */
  public Provider<CouponHistoryContract.View> viewProvider;

  public Provider<CompositeDisposableHelper> disposableHelperProvider;

  public Provider<CouponMainRepo> couponMainRepoProvider;

  @Override
  public CouponHistoryPresenter get() {
    return newInstance(viewProvider.get(), disposableHelperProvider.get(), couponMainRepoProvider.get());
  }

  /**
   * Builds the presenter from dependencies that have already been resolved, without going through
   * any provider.
   */
  public static CouponHistoryPresenter newInstance(CouponHistoryContract.View view,
      CompositeDisposableHelper disposableHelper, CouponMainRepo couponMainRepo) {
    return new CouponHistoryPresenter(view, disposableHelper, couponMainRepo);
  }
}
