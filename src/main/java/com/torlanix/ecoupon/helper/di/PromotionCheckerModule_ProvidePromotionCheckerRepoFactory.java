/*
 * Dagger factory for the module's repository. Both get and the static providePromotionCheckerRepo
 * call the module's provider, so each get yields whatever the module returns, here a new
 * repository.
 */
package com.torlanix.ecoupon.helper.di;

import com.torlanix.ecoupon.helper.PromotionCheckerRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides PromotionCheckerModule's repository.
 */
@DaggerGenerated
public final class PromotionCheckerModule_ProvidePromotionCheckerRepoFactory implements Factory<PromotionCheckerRepo> {
  public final PromotionCheckerModule module;

  public PromotionCheckerModule_ProvidePromotionCheckerRepoFactory(PromotionCheckerModule module) {
    this.module = module;
  }

  @Override
  public PromotionCheckerRepo get() {
    return providePromotionCheckerRepo(module);
  }

  public static PromotionCheckerModule_ProvidePromotionCheckerRepoFactory create(PromotionCheckerModule module) {
    return new PromotionCheckerModule_ProvidePromotionCheckerRepoFactory(module);
  }

  public static PromotionCheckerRepo providePromotionCheckerRepo(PromotionCheckerModule instance) {
    // checkNotNullFromProvides throws when the module's method returns null, so get never hands
    // out null.
    return Preconditions.checkNotNullFromProvides(instance.providePromotionCheckerRepo());
  }
}
