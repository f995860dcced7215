/*
 * Dagger factory for the Context binding, which the module's provideContext supplies although the
 * factory calls it a language context; each get asks the module again and keeps no copy.
 */
package com.torlanix.module.coupon.dagger;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's provideLanguageContext binding (CouponModule.provideContext); the component memoizes it where scoped.
 */
@DaggerGenerated
public final class CouponModule_ProvideLanguageContextFactory implements Factory<Context> {
  public final CouponModule module;

  public CouponModule_ProvideLanguageContextFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideLanguageContext(module);
  }

  public static CouponModule_ProvideLanguageContextFactory create(CouponModule module) {
    return new CouponModule_ProvideLanguageContextFactory(module);
  }

  public static Context provideLanguageContext(CouponModule instance) {
    // A null Context from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
