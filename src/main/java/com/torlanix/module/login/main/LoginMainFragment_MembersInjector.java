/*
 * Fills LoginMainFragment's four injected fields: injectMembers reads the qualified shop id, the
 * version name, an IIdManager and an FbComponent from their providers and writes them into
 * mShopId, mVersionName, mIdManager and mFbComponent through static inject methods that can also
 * be called one at a time.
 */
package com.torlanix.module.login.main;

import com.torlanix.base.component.IIdManager;
import com.torlanix.base.facebook.FbComponent;
import com.torlanix.module.login.dagger.annotation.ShopIdAnnotation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata("com.torlanix.module.login.dagger.annotation.ShopIdAnnotation")
@DaggerGenerated
public final class LoginMainFragment_MembersInjector implements MembersInjector<LoginMainFragment> {
  public Provider<Integer> shopIdProvider;

  public Provider<String> versionNameProvider;

  public Provider<IIdManager> idManagerProvider;

  public Provider<FbComponent> fbComponentProvider;

  @Override
  public void injectMembers(LoginMainFragment instance) {
    // Fields are set in declaration order, each from a fresh provider call; the shop id Integer is
    // unboxed to int, so a null from its provider throws before any field is written.
    injectShopId(instance, shopIdProvider.get());
    injectVersionName(instance, versionNameProvider.get());
    injectIdManager(instance, idManagerProvider.get());
    injectFbComponent(instance, fbComponentProvider.get());
  }

  @ShopIdAnnotation
  @InjectedFieldSignature("com.torlanix.module.login.main.LoginMainFragment.mShopId")
  public static void injectShopId(LoginMainFragment instance, int shopId) {
    instance.mShopId = shopId;
  }

  @InjectedFieldSignature("com.torlanix.module.login.main.LoginMainFragment.mVersionName")
  public static void injectVersionName(LoginMainFragment instance, String versionName) {
    instance.mVersionName = versionName;
  }

  @InjectedFieldSignature("com.torlanix.module.login.main.LoginMainFragment.mIdManager")
  public static void injectIdManager(LoginMainFragment instance, IIdManager idManager) {
    instance.mIdManager = idManager;
  }

  @InjectedFieldSignature("com.torlanix.module.login.main.LoginMainFragment.mFbComponent")
  public static void injectFbComponent(LoginMainFragment instance, FbComponent fbComponent) {
    // The reference is stored as given, with no null check.
    instance.mFbComponent = fbComponent;
  }
}
