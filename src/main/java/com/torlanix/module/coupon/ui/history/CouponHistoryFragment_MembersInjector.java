/*
 * Dagger-generated code that sets a CouponHistoryFragment's view and presenter fields from two
 * providers. It sets the view first, then the presenter, and asks each provider once per
 * injectMembers call.
 */
package com.torlanix.module.coupon.ui.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CouponHistoryFragment_MembersInjector implements
    MembersInjector<CouponHistoryFragment> {
  /**
   * No constructor sets these provider fields, so both must be assigned before injectMembers runs;
   * otherwise calling get() on a null field throws NullPointerException.
   */
  public Provider<CouponHistoryView> couponHistoryViewProvider;

  public Provider<CouponHistoryPresenter> couponHistoryPresenterProvider;

  @Override
  public void injectMembers(CouponHistoryFragment instance) {
    injectCouponHistoryView(instance, couponHistoryViewProvider.get());
    injectCouponHistoryPresenter(instance, couponHistoryPresenterProvider.get());
  }

  /**
   * The static helpers write the fragment fields directly, so those fields need to be accessible
   * from this package.
   */
  @InjectedFieldSignature("com.torlanix.module.coupon.ui.history.CouponHistoryFragment.mCouponHistoryView")
  public static void injectCouponHistoryView(CouponHistoryFragment instance,
      CouponHistoryView mCouponHistoryView) {
    instance.mCouponHistoryView = mCouponHistoryView;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.history.CouponHistoryFragment.mCouponHistoryPresenter")
  public static void injectCouponHistoryPresenter(CouponHistoryFragment instance,
      CouponHistoryPresenter mCouponHistoryPresenter) {
    instance.mCouponHistoryPresenter = mCouponHistoryPresenter;
  }
}
