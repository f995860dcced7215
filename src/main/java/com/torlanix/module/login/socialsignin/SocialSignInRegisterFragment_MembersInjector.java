/*
 * Dagger members injector that writes the shop id qualified by ShopIdAnnotation into
 * SocialSignInRegisterFragment.mShopId. injectMembers fetches one value from shopIdProvider and
 * hands it to the static injectShopId.
 */
package com.torlanix.module.login.socialsignin;

import com.torlanix.module.login.dagger.annotation.ShopIdAnnotation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata({"com.torlanix.module.login.dagger.annotation.ShopIdAnnotation"})
@DaggerGenerated
public final class SocialSignInRegisterFragment_MembersInjector implements MembersInjector<SocialSignInRegisterFragment> {
  // This must be assigned before injectMembers is called, since that method dereferences it
  // directly.
  public Provider<Integer> shopIdProvider;

  @Override
  public void injectMembers(SocialSignInRegisterFragment instance) {
    // The provided Integer is unboxed to int, so if the provider yields null, a
    // NullPointerException is thrown.
    injectShopId(instance, shopIdProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment.mShopId")
  @ShopIdAnnotation
  public static void injectShopId(SocialSignInRegisterFragment instance, int shopId) {
    instance.mShopId = shopId;
  }
}
