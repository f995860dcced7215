/*
 * Supplies the CouponBarcodeGenerator bound in CouponOfflineUseScope by delegating to
 * CouponOfflineUseModule.provideCouponGenerator with a Context. get() reads the context from the
 * stored provider and calls the static provideCouponGenerator, which passes the result through
 * Preconditions.checkNotNullFromProvides so a null return fails at once.
 */
package com.torlanix.module.coupon.ui.use.offline.di;

import android.content.Context;

import com.torlanix.module.coupon.ui.use.offline.CouponBarcodeGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.use.offline.di.CouponOfflineUseScope")
@QualifierMetadata
@DaggerGenerated
public final class CouponOfflineUseModule_ProvideCouponGeneratorFactory implements Factory<CouponBarcodeGenerator> {
  public final Provider<Context> contextProvider;

  public CouponOfflineUseModule_ProvideCouponGeneratorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each get() call invokes the module method again; this class holds no cached result.
   */
  @Override
  public CouponBarcodeGenerator get() {
    return provideCouponGenerator(contextProvider.get());
  }

  public static CouponOfflineUseModule_ProvideCouponGeneratorFactory create(
      Provider<Context> contextProvider) {
    return new CouponOfflineUseModule_ProvideCouponGeneratorFactory(contextProvider);
  }

  /**
   * Static path for callers that already hold a resolved Context and need no Provider.
   */
  public static CouponBarcodeGenerator provideCouponGenerator(Context context) {
    return Preconditions.checkNotNullFromProvides(CouponOfflineUseModule.provideCouponGenerator(context));
  }
}
