/*
 * Fills LoginRegisterFragment's injected fields: injectMembers reads the
 * ShopIdAnnotation-qualified shop id and the version name from their providers and stores them in
 * mShopId and mVersionName through the static inject methods.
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
public final class LoginRegisterFragment_MembersInjector implements MembersInjector<LoginRegisterFragment> {
  /**
   * Both providers must be set before injectMembers runs; each is read once per call.
   */
  public Provider<Integer> shopIdProvider;

  public Provider<String> versionNameProvider;

  @Override
  public void injectMembers(LoginRegisterFragment instance) {
    // The Integer from shopIdProvider is unboxed to the int parameter, so a null from the provider
    // would throw NullPointerException before either field is written.
    injectShopId(instance, shopIdProvider.get());
    injectVersionName(instance, versionNameProvider.get());
  }

  @ShopIdAnnotation
  @InjectedFieldSignature("com.torlanix.module.login.fragments.LoginRegisterFragment.mShopId")
  public static void injectShopId(LoginRegisterFragment instance, int shopId) {
    instance.mShopId = shopId;
  }

  @InjectedFieldSignature("com.torlanix.module.login.fragments.LoginRegisterFragment.mVersionName")
  public static void injectVersionName(LoginRegisterFragment instance, String versionName) {
    instance.mVersionName = versionName;
  }
}
