/*
 * Builds IdManager instances for Dagger by calling provideCouponIdManager on the CouponModule it
 * holds. get delegates to the static helper, which rejects a null result. The factory caches
 * nothing, so each get returns a new IdManager. The singleton scope named in @ScopeMetadata must
 * be applied by the component that wraps this factory.
 */
package com.torlanix.module.coupon.dagger;

import com.torlanix.IdManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CouponModule_ProvideCouponIdManagerFactory implements Factory<IdManager> {
  public final CouponModule module;

  public CouponModule_ProvideCouponIdManagerFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public IdManager get() {
    return provideCouponIdManager(module);
  }

  public static CouponModule_ProvideCouponIdManagerFactory create(CouponModule module) {
    return new CouponModule_ProvideCouponIdManagerFactory(module);
  }

  public static IdManager provideCouponIdManager(CouponModule instance) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCouponIdManager());
  }
}
