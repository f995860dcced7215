/*
 * Dagger factory for the app version name string: get forwards to the static method, which asks
 * the module's provideVersionName on each call.
 */
package com.torlanix.module.coupon.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's provideVersionName binding (CouponModule.provideVersionName); the component memoizes it where scoped.
 */
@DaggerGenerated
public final class CouponModule_ProvideVersionNameFactory implements Factory<String> {
  public final CouponModule module;

  public CouponModule_ProvideVersionNameFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideVersionName(module);
  }

  public static CouponModule_ProvideVersionNameFactory create(CouponModule module) {
    return new CouponModule_ProvideVersionNameFactory(module);
  }

  public static String provideVersionName(CouponModule instance) {
    // A null version name from the module throws NullPointerException here instead of reaching the
    // injected class.
    return Preconditions.checkNotNullFromProvides(instance.provideVersionName());
  }
}
