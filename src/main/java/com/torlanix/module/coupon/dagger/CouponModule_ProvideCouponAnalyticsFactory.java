/*
 * Dagger factory for the coupon analytics binding: get forwards to the static
 * provideCouponAnalytics, which asks the given module on each call and keeps nothing itself.
 */
package com.torlanix.module.coupon.dagger;

import com.torlanix.module.coupon.service.CouponAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's provideCouponAnalytics binding (CouponModule.provideCouponAnalytics); the component memoizes it where scoped.
 */
@DaggerGenerated
public final class CouponModule_ProvideCouponAnalyticsFactory implements Factory<CouponAnalytics> {
  /**
   * The module instance the component was built with; every request goes to it.
   */
  public final CouponModule module;

  public CouponModule_ProvideCouponAnalyticsFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public CouponAnalytics get() {
    return provideCouponAnalytics(module);
  }

  public static CouponModule_ProvideCouponAnalyticsFactory create(CouponModule module) {
    return new CouponModule_ProvideCouponAnalyticsFactory(module);
  }

  public static CouponAnalytics provideCouponAnalytics(CouponModule instance) {
    // A null from the module method throws NullPointerException here, since the binding is not
    // marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideCouponAnalytics());
  }
}
