/*
 * Dagger factory for the external-page service binding: get, and the static method that generated
 * components call directly, both call the module's provide method and cache nothing themselves.
 * create and the constructor only keep the module.
 */
package com.torlanix.module.coupon.dagger;

import com.torlanix.module.coupon.service.CouponGoExternalPageService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's couponGoExternalPageService binding (CouponModule.provideCouponGoExternalPageService); the component memoizes it where scoped.
 */
@DaggerGenerated
public final class CouponModule_CouponGoExternalPageServiceFactory implements Factory<CouponGoExternalPageService> {
  public final CouponModule module;

  public CouponModule_CouponGoExternalPageServiceFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public CouponGoExternalPageService get() {
    return couponGoExternalPageService(module);
  }

  public static CouponModule_CouponGoExternalPageServiceFactory create(CouponModule module) {
    return new CouponModule_CouponGoExternalPageServiceFactory(module);
  }

  public static CouponGoExternalPageService couponGoExternalPageService(CouponModule instance) {
    // Throws NullPointerException if the module method returns null, since the binding is not
    // marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideCouponGoExternalPageService());
  }
}
