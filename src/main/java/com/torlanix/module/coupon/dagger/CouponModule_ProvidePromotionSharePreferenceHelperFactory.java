/*
 * Builds PromotionSharePreferenceHelper instances for Dagger from a CouponModule and a Context
 * provider. On each get call it pulls a Context from contextProvider and passes it, together with
 * the module, to the static helper. The static helper calls the module's provider method and
 * rejects a null result. The factory caches nothing.
 */
package com.torlanix.module.coupon.dagger;

import android.content.Context;

import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CouponModule_ProvidePromotionSharePreferenceHelperFactory implements Factory<PromotionSharePreferenceHelper> {
  public final CouponModule module;

  /**
   * Holding a Provider means the Context is resolved anew on each get call rather than once at
   * construction.
   */
  public final Provider<Context> contextProvider;

  public CouponModule_ProvidePromotionSharePreferenceHelperFactory(CouponModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PromotionSharePreferenceHelper get() {
    return providePromotionSharePreferenceHelper(module, contextProvider.get());
  }

  public static CouponModule_ProvidePromotionSharePreferenceHelperFactory create(CouponModule module,
      Provider<Context> contextProvider) {
    return new CouponModule_ProvidePromotionSharePreferenceHelperFactory(module, contextProvider);
  }

  /**
   * Takes an already-resolved Context; a null helper returned by the module throws here instead of
   * being injected.
   */
  public static PromotionSharePreferenceHelper providePromotionSharePreferenceHelper(
      CouponModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePromotionSharePreferenceHelper(context));
  }
}
