/*
 * Fills LoginThirdPartyFragment's single injected field: injectMembers reads the
 * ShopIdAnnotation-qualified shop id from shopIdProvider and stores it in mShopId through
 * injectShopId.
 */
package com.torlanix.module.login.fragments;

import com.torlanix.module.login.dagger.annotation.ShopIdAnnotation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata("com.torlanix.module.login.dagger.annotation.ShopIdAnnotation")
@DaggerGenerated
public final class LoginThirdPartyFragment_MembersInjector implements MembersInjector<LoginThirdPartyFragment> {
  public Provider<Integer> shopIdProvider;

  @Override
  public void injectMembers(LoginThirdPartyFragment instance) {
    // The Integer is unboxed to int here, so a null from the provider throws NullPointerException.
    injectShopId(instance, shopIdProvider.get());
  }

  @ShopIdAnnotation
  @InjectedFieldSignature("com.torlanix.module.login.fragments.LoginThirdPartyFragment.mShopId")
  public static void injectShopId(LoginThirdPartyFragment instance, int shopId) {
    instance.mShopId = shopId;
  }
}
