/*
 * Dagger factory that supplies the CouponKeyInView: each get() pulls the Activity from
 * activityProvider and hands it to CouponListModule.provideCouponKeyInView.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.Activity;

import com.torlanix.module.coupon.ui.keyin.CouponKeyInView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.list.CouponListScope")
@DaggerGenerated
@QualifierMetadata
public final class CouponListModule_ProvideCouponKeyInViewFactory implements Factory<CouponKeyInView> {
  public final Provider<Activity> activityProvider;

  public CouponListModule_ProvideCouponKeyInViewFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CouponKeyInView get() {
    // The Activity is fetched from the provider on every call, not cached in this factory.
    return provideCouponKeyInView(activityProvider.get());
  }

  /**
   * create only wraps the constructor.
   */
  public static CouponListModule_ProvideCouponKeyInViewFactory create(
      Provider<Activity> activityProvider) {
    return new CouponListModule_ProvideCouponKeyInViewFactory(activityProvider);
  }

  public static CouponKeyInView provideCouponKeyInView(Activity activity) {
    // A null result from the module method becomes a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(CouponListModule.provideCouponKeyInView(activity));
  }
}
