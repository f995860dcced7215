/*
 * Dagger factory for the shop id as a boxed Integer, read from the module's provideShopId on every
 * get with no caching here.
 */
package com.torlanix.module.coupon.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's provideShopId binding (CouponModule.provideShopId); the component memoizes it where scoped.
 */
@DaggerGenerated
public final class CouponModule_ProvideShopIdFactory implements Factory<Integer> {
  public final CouponModule module;

  public CouponModule_ProvideShopIdFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideShopId(module);
  }

  public static CouponModule_ProvideShopIdFactory create(CouponModule module) {
    return new CouponModule_ProvideShopIdFactory(module);
  }

  public static Integer provideShopId(CouponModule instance) {
    // A null from the module throws NullPointerException; a non-null value is returned as it is.
    return Preconditions.checkNotNullFromProvides(instance.provideShopId());
  }
}
