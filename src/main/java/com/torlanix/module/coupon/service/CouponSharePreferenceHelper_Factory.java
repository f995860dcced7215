/*
 * Supplies CouponSharePreferenceHelper by taking a Context from its provider and passing it to the
 * helper's constructor. create wraps a provider, and newInstance builds a helper from a Context
 * that is already in hand.
 */
package com.torlanix.module.coupon.service;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded in metadata. get() builds a new helper on every call, so
 * any reuse of one instance depends on how the component wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CouponSharePreferenceHelper_Factory implements Factory<CouponSharePreferenceHelper> {
  public final Provider<Context> contextProvider;

  public CouponSharePreferenceHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CouponSharePreferenceHelper get() {
    return newInstance(contextProvider.get());
  }

  public static CouponSharePreferenceHelper_Factory create(Provider<Context> contextProvider) {
    return new CouponSharePreferenceHelper_Factory(contextProvider);
  }

  public static CouponSharePreferenceHelper newInstance(Context context) {
    return new CouponSharePreferenceHelper(context);
  }
}
