/*
 * Supplies a CouponPointExchangeListAdapter for injection: get() takes the current activity from
 * its provider and passes it to the static provideAdapter. provideAdapter calls the module's
 * provider method and rejects a null result. The constructor and create() only store the provider,
 * so nothing is built until get() is called.
 */
package com.torlanix.module.coupon.ui.point.di;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListScope")
@QualifierMetadata
@DaggerGenerated
public final class CouponPointExchangeListModule_ProvideCouponPointExchangeListAdapterFactory implements Factory<CouponPointExchangeListAdapter> {
  public final Provider<CouponPointExchangeListActivity> activityProvider;

  public CouponPointExchangeListModule_ProvideCouponPointExchangeListAdapterFactory(
      Provider<CouponPointExchangeListActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CouponPointExchangeListAdapter get() {
    // Each call reads the provider again and runs the module method again, because this factory
    // keeps no adapter between calls.
    return provideAdapter(activityProvider.get());
  }

  public static CouponPointExchangeListModule_ProvideCouponPointExchangeListAdapterFactory create(
      Provider<CouponPointExchangeListActivity> activityProvider) {
    return new CouponPointExchangeListModule_ProvideCouponPointExchangeListAdapterFactory(activityProvider);
  }

  public static CouponPointExchangeListAdapter provideAdapter(
      CouponPointExchangeListActivity activity) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // caller never receives a null adapter.
    return Preconditions.checkNotNullFromProvides(CouponPointExchangeListModule.provideCouponPointExchangeListAdapter(activity));
  }
}
