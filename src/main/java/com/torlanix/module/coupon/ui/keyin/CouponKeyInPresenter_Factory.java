/*
 * Builds CouponKeyInPresenter instances for Dagger injection by pulling each constructor argument
 * from its Provider. Each get() call resolves all six providers and returns a new presenter.
 */
package com.torlanix.module.coupon.ui.keyin;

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
public final class CouponKeyInPresenter_Factory implements Factory<CouponKeyInPresenter> {
  /**
   * Providers in the same order as the presenter's constructor parameters; the Boolean provider
   * supplies the showWarning flag.
   */
  public Provider<CouponManager> couponManagerProvider;

  public Provider<CouponKeyInContract.View> viewProvider;

  public Provider<CompositeDisposableHelper> disposableHelperProvider;

  public Provider<Boolean> setWarningVisibleProvider;

  public Provider<CouponSharePreferenceHelper> sharePreferenceHelperProvider;

  public Provider<CouponMainRepo> couponRepoProvider;

  @Override
  public CouponKeyInPresenter get() {
    // The Boolean from setWarningVisibleProvider is unboxed here, so that provider must not return
    // null.
    return newInstance(couponManagerProvider.get(), viewProvider.get(), disposableHelperProvider.get(), setWarningVisibleProvider.get(), sharePreferenceHelperProvider.get(), couponRepoProvider.get());
  }

  /**
   * Passes the arguments straight to the constructor, which also sets the view's warning
   * visibility.
   */
  public static CouponKeyInPresenter newInstance(CouponManager couponManager,
      CouponKeyInContract.View view, CompositeDisposableHelper disposableHelper,
      boolean showWarning, CouponSharePreferenceHelper sharePreferenceHelper,
      CouponMainRepo couponRepo) {
    return new CouponKeyInPresenter(couponManager, view, disposableHelper, showWarning, sharePreferenceHelper, couponRepo);
  }
}
