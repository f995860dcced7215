/*
 * Writes a shop id and a version name into a LoginChecksumFragment's fields. injectMembers takes
 * one value from each provider, shop id first, and passes it to the matching static setter. The
 * component calls those static setters itself with its own bound values. ShopIdAnnotation keeps
 * this int apart from other bound int values, and a null Integer from shopIdProvider fails when it
 * is unboxed.
 */
package com.torlanix.module.login.checksum;

import com.torlanix.module.login.dagger.annotation.ShopIdAnnotation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata("com.torlanix.module.login.dagger.annotation.ShopIdAnnotation")
@DaggerGenerated
public final class LoginChecksumFragment_MembersInjector implements MembersInjector<LoginChecksumFragment> {
  public Provider<Integer> shopIdProvider;

  public Provider<String> versionNameProvider;

  @Override
  public void injectMembers(LoginChecksumFragment instance) {
    injectShopId(instance, shopIdProvider.get());
    injectVersionName(instance, versionNameProvider.get());
  }

  @ShopIdAnnotation
  @InjectedFieldSignature("com.torlanix.module.login.checksum.LoginChecksumFragment.mShopId")
  public static void injectShopId(LoginChecksumFragment instance, int mShopId) {
    instance.mShopId = mShopId;
  }

  @InjectedFieldSignature("com.torlanix.module.login.checksum.LoginChecksumFragment.mVersionName")
  public static void injectVersionName(LoginChecksumFragment instance, String mVersionName) {
    instance.mVersionName = mVersionName;
  }
}
