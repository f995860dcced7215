/*
 * Fills the injected fields of LoginMainActivity from nine providers. injectMembers asks each
 * provider once, in a fixed order, and hands each value to a static setter that writes the
 * matching field. The providers are public fields that must all be set before injectMembers runs,
 * because each one is dereferenced without a check. The static setters can also be called one at a
 * time to set a single field. The activity's fields must be visible from this package for these
 * writes to compile.
 */
package com.torlanix.module.login;

import com.torlanix.base.component.IMemberHelper;
import com.torlanix.base.component.INavigateManager;
import com.torlanix.base.facebook.FbComponent;
import com.torlanix.base.modulecontract.login.ILoginHelper;
import com.torlanix.module.login.dagger.annotation.LogoAnnotation;
import com.torlanix.module.login.dagger.annotation.ShopIdAnnotation;
import com.torlanix.module.login.sharepreference.LoginPhoneShareprefs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * These two qualifiers tell apart the shop id and logo providers, which both supply Integer
 * values.
 */
@QualifierMetadata({
    "com.torlanix.module.login.dagger.annotation.ShopIdAnnotation",
    "com.torlanix.module.login.dagger.annotation.LogoAnnotation"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginMainActivity_MembersInjector implements MembersInjector<LoginMainActivity> {
  public Provider<LoginPhoneShareprefs> phoneSharepreferencesProvider;

  public Provider<ILoginHelper> loginHelperProvider;

  public Provider<IMemberHelper> memberHelperProvider;

  public Provider<INavigateManager> navigateManagerProvider;

  // Qualified by ShopIdAnnotation. The value is unboxed to int when injected, so a null from the
  // provider throws NullPointerException.
  public Provider<Integer> shopIdProvider;

  public Provider<String> versionNameProvider;

  // Qualified by LogoAnnotation and unboxed to int in the same way as the shop id.
  public Provider<Integer> logoProvider;

  // The value is unboxed to boolean on injection, so a null from the provider throws
  // NullPointerException.
  public Provider<Boolean> hasThirdpartyAuthMemberProvider;

  public Provider<FbComponent> fbComponentProvider;

  // Each call invokes every provider's get() again. Whether two activities share an instance
  // therefore depends on each provider's scope, not on this method.
  @Override
  public void injectMembers(LoginMainActivity instance) {
    injectLoginPhoneShareprefs(instance, phoneSharepreferencesProvider.get());
    injectLoginHelper(instance, loginHelperProvider.get());
    injectMemberHelper(instance, memberHelperProvider.get());
    injectNavManager(instance, navigateManagerProvider.get());
    injectShopId(instance, shopIdProvider.get());
    injectVersionName(instance, versionNameProvider.get());
    injectLogo(instance, logoProvider.get());
    injectHasThirdpartyAuthMember(instance, hasThirdpartyAuthMemberProvider.get());
    injectFbComponent(instance, fbComponentProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.login.LoginMainActivity.mLoginPhoneShareprefs")
  public static void injectLoginPhoneShareprefs(LoginMainActivity instance,
      LoginPhoneShareprefs mLoginPhoneShareprefs) {
    instance.mLoginPhoneShareprefs = mLoginPhoneShareprefs;
  }

  @InjectedFieldSignature("com.torlanix.module.login.LoginMainActivity.mLoginHelper")
  public static void injectLoginHelper(LoginMainActivity instance, ILoginHelper mLoginHelper) {
    instance.mLoginHelper = mLoginHelper;
  }

  @InjectedFieldSignature("com.torlanix.module.login.LoginMainActivity.mMemberHelper")
  public static void injectMemberHelper(LoginMainActivity instance, IMemberHelper mMemberHelper) {
    instance.mMemberHelper = mMemberHelper;
  }

  @InjectedFieldSignature("com.torlanix.module.login.LoginMainActivity.mNavManager")
  public static void injectNavManager(LoginMainActivity instance, INavigateManager mNavManager) {
    instance.mNavManager = mNavManager;
  }

  @InjectedFieldSignature("com.torlanix.module.login.LoginMainActivity.mShopId")
  @ShopIdAnnotation
  public static void injectShopId(LoginMainActivity instance, int mShopId) {
    instance.mShopId = mShopId;
  }

  @InjectedFieldSignature("com.torlanix.module.login.LoginMainActivity.mVersionName")
  public static void injectVersionName(LoginMainActivity instance, String mVersionName) {
    instance.mVersionName = mVersionName;
  }

  @InjectedFieldSignature("com.torlanix.module.login.LoginMainActivity.mLogo")
  @LogoAnnotation
  public static void injectLogo(LoginMainActivity instance, int mLogo) {
    instance.mLogo = mLogo;
  }

  @InjectedFieldSignature("com.torlanix.module.login.LoginMainActivity.mHasThirdpartyAuthMember")
  public static void injectHasThirdpartyAuthMember(LoginMainActivity instance,
      boolean mHasThirdpartyAuthMember) {
    instance.mHasThirdpartyAuthMember = mHasThirdpartyAuthMember;
  }

  @InjectedFieldSignature("com.torlanix.module.login.LoginMainActivity.mFbComponent")
  public static void injectFbComponent(LoginMainActivity instance, FbComponent mFbComponent) {
    instance.mFbComponent = mFbComponent;
  }
}
