/*
 * Copies a PromotionCheckerRepo from promotionCheckerRepoProvider into
 * PromotionChecker.mPromotionCheckerRepo. injectMembers reads the provider, which must be set
 * first, and passes the value to the static setter.
 */
package com.torlanix.ecoupon.helper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PromotionChecker_MembersInjector
    implements MembersInjector<PromotionChecker> {
  public Provider<PromotionCheckerRepo> promotionCheckerRepoProvider;

  @Override
  public void injectMembers(PromotionChecker instance) {
    // get() is called on every injection, so the instance received depends on the provider's
    // scoping.
    injectPromotionCheckerRepo(instance, promotionCheckerRepoProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.ecoupon.helper.PromotionChecker.mPromotionCheckerRepo")
  public static void injectPromotionCheckerRepo(
      PromotionChecker instance, PromotionCheckerRepo promotionCheckerRepo) {
    instance.mPromotionCheckerRepo = promotionCheckerRepo;
  }
}
