/*
 * Builds CouponService for Dagger. get() pulls the version string from the provider bound under
 * the VersionName qualifier and passes it to the constructor; create wires in a provider, and
 * newInstance constructs directly from a plain string.
 */
package com.torlanix.module.coupon.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.torlanix.module.coupon.dagger.qualifier.VersionName")
@DaggerGenerated
public final class CouponService_Factory implements Factory<CouponService> {
  public final Provider<String> versionNameProvider;

  public CouponService_Factory(Provider<String> versionNameProvider) {
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public CouponService get() {
    // The provider is read on every call, so each get() yields a new service; nothing is cached in
    // this class.
    return newInstance(versionNameProvider.get());
  }

  public static CouponService_Factory create(Provider<String> versionNameProvider) {
    return new CouponService_Factory(versionNameProvider);
  }

  public static CouponService newInstance(String versionName) {
    return new CouponService(versionName);
  }
}
