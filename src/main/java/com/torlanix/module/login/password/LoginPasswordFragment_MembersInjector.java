/*
 * Dagger members injector that writes the shop id qualified by ShopIdAnnotation into
 * LoginPasswordFragment.mShopId. injectMembers pulls one value from shopIdProvider and passes it
 * to the static injectShopId.
 */
package com.torlanix.module.login.password;

import com.torlanix.module.login.dagger.annotation.ShopIdAnnotation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata({"com.torlanix.module.login.dagger.annotation.ShopIdAnnotation"})
@DaggerGenerated
public final class LoginPasswordFragment_MembersInjector implements MembersInjector<LoginPasswordFragment> {
  // This must be assigned before injectMembers runs, because the call dereferences it directly.
  public Provider<Integer> shopIdProvider;

  @Override
  public void injectMembers(LoginPasswordFragment instance) {
    // The Integer from the provider is unboxed to int, so a null value throws
    // NullPointerException.
    injectShopId(instance, shopIdProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.login.password.LoginPasswordFragment.mShopId")
  @ShopIdAnnotation
  public static void injectShopId(LoginPasswordFragment instance, int shopId) {
    instance.mShopId = shopId;
  }
}
