/*
 * Builds a CouponViewModelFactory from a map linking each ViewModel class to the provider that
 * creates it. get() reads that map from viewModelProviders each time it runs.
 */
package com.torlanix.module.coupon.ui;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CouponViewModelFactory_Factory implements Factory<CouponViewModelFactory> {
  /**
   * Not final and not set by any constructor in this class, so it must be assigned before get() is
   * first called.
   */
  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  @Override
  public CouponViewModelFactory get() {
    return newInstance(viewModelProviders.get());
  }

  public static CouponViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders) {
    return new CouponViewModelFactory(viewModelProviders);
  }
}
