/*
 * Supplies a CouponOfflineUseRepo bound in CouponOfflineUseScope from a Context alone, by calling
 * CouponOfflineUseModule.provideCouponOfflineUseRepo. The holder is made with create() or its
 * constructor around a Context provider. get() resolves that provider and goes through the static
 * provideCouponOfflineUseRepo, where checkNotNullFromProvides throws if the module returns null.
 */
package com.torlanix.module.coupon.ui.use.offline.di;

import android.content.Context;

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.use.offline.di.CouponOfflineUseScope")
@QualifierMetadata
@DaggerGenerated
public final class CouponOfflineUseModule_ProvideCouponOfflineUseRepoFactory implements Factory<CouponOfflineUseRepo> {
  public final Provider<Context> contextProvider;

  public CouponOfflineUseModule_ProvideCouponOfflineUseRepoFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here, so two get() calls make two module calls and may yield two different
   * repos.
   */
  @Override
  public CouponOfflineUseRepo get() {
    return provideCouponOfflineUseRepo(contextProvider.get());
  }

  public static CouponOfflineUseModule_ProvideCouponOfflineUseRepoFactory create(
      Provider<Context> contextProvider) {
    return new CouponOfflineUseModule_ProvideCouponOfflineUseRepoFactory(contextProvider);
  }

  public static CouponOfflineUseRepo provideCouponOfflineUseRepo(Context context) {
    return Preconditions.checkNotNullFromProvides(CouponOfflineUseModule.provideCouponOfflineUseRepo(context));
  }
}
