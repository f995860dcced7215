/*
 * Dagger factory for the MigrationUtils binding, which the module makes in provideMigrationUtils
 * even though this factory's method has another name; get and the static method call it on every
 * request without caching.
 */
package com.torlanix.module.coupon.dagger;

import com.torlanix.MigrationUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's provideCouponMigrationManager binding (CouponModule.provideMigrationUtils); the component memoizes it where scoped.
 */
@DaggerGenerated
public final class CouponModule_ProvideCouponMigrationManagerFactory implements Factory<MigrationUtils> {
  public final CouponModule module;

  public CouponModule_ProvideCouponMigrationManagerFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public MigrationUtils get() {
    return provideCouponMigrationManager(module);
  }

  public static CouponModule_ProvideCouponMigrationManagerFactory create(CouponModule module) {
    return new CouponModule_ProvideCouponMigrationManagerFactory(module);
  }

  public static MigrationUtils provideCouponMigrationManager(CouponModule instance) {
    // checkNotNullFromProvides turns a null return into a NullPointerException, since the binding
    // is not nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideMigrationUtils());
  }
}
