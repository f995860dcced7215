/*
 * Dagger factory that builds a CouponExchangeEntryView by taking an Activity from its provider on
 * each get() and passing it to CouponListModule.provideCouponExchangeEntryView.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.Activity;

import com.torlanix.module.coupon.ui.list.entry.CouponExchangeEntryView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The annotation records CouponListScope, but get() itself calls the module method on every call;
 * keeping one instance per component is left to whatever wraps this factory.
 */
@ScopeMetadata("com.torlanix.module.coupon.ui.list.CouponListScope")
@DaggerGenerated
@QualifierMetadata
public final class CouponListModule_ProvideCouponExchangeEntryViewFactory implements Factory<CouponExchangeEntryView> {
  public final Provider<Activity> activityProvider;

  public CouponListModule_ProvideCouponExchangeEntryViewFactory(
      Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CouponExchangeEntryView get() {
    return provideCouponExchangeEntryView(activityProvider.get());
  }

  public static CouponListModule_ProvideCouponExchangeEntryViewFactory create(
      Provider<Activity> activityProvider) {
    return new CouponListModule_ProvideCouponExchangeEntryViewFactory(activityProvider);
  }

  public static CouponExchangeEntryView provideCouponExchangeEntryView(Activity activity) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null view is never returned.
    return Preconditions.checkNotNullFromProvides(CouponListModule.provideCouponExchangeEntryView(activity));
  }
}
