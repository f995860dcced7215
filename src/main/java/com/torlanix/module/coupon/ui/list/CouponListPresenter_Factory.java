/*
 * Creates CouponListPresenter instances. get() takes one value from each of seven providers, in
 * constructor order, for every call, and newCouponListPresenter builds the presenter directly from
 * values passed in. The provider fields are public and must all be assigned before get() runs.
 */
package com.torlanix.module.coupon.ui.list;

import android.content.Context;

import com.torlanix.base.config.CouponType;
import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.service.CouponSharePreferenceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CouponListPresenter_Factory implements Factory<CouponListPresenter> {
  /**
   * Assigned from outside; a null provider makes get() throw a NullPointerException.
   */
  public Provider<Context> contextProvider;

  public Provider<CouponManager> couponManagerProvider;

  public Provider<CouponListContract.View> viewProvider;

  public Provider<CompositeDisposableHelper> disposableHelperProvider;

  public Provider<CouponSharePreferenceHelper> sharePreferenceHelperProvider;

  public Provider<CouponType> couponTypeProvider;

  public Provider<CouponMainRepo> couponMainRepoProvider;

  /**
   * A fresh presenter on each call, and each one registers itself with the view it receives.
   */
  @Override
  public CouponListPresenter get() {
    return new CouponListPresenter(
        contextProvider.get(),
        couponManagerProvider.get(),
        viewProvider.get(),
        disposableHelperProvider.get(),
        sharePreferenceHelperProvider.get(),
        couponTypeProvider.get(),
        couponMainRepoProvider.get());
  }

  /** Proxies {@link CouponListPresenter#CouponListPresenter(Context,CouponManager,CouponListContract.View,CompositeDisposableHelper,CouponSharePreferenceHelper,CouponType,CouponMainRepo)}. */
  public static CouponListPresenter newCouponListPresenter(Context context,
      CouponManager couponManager,
      CouponListContract.View view,
      CompositeDisposableHelper disposableHelper,
      CouponSharePreferenceHelper sharePreferenceHelper,
      CouponType couponType,
      CouponMainRepo couponMainRepo) {
    // Skips providers entirely, which suits callers that already hold the dependencies.
    return new CouponListPresenter(
        context,
        couponManager,
        view,
        disposableHelper,
        sharePreferenceHelper,
        couponType,
        couponMainRepo);
  }
}
