/*
 * Creates a CouponOfflineUseVMFactory around a map from ViewModel classes to their providers;
 * get() reads the current map from viewModelMapProvider and newInstance passes it straight to the
 * constructor.
 */
package com.torlanix.module.coupon.ui.use.offline;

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
public final class CouponOfflineUseVMFactory_Factory implements Factory<CouponOfflineUseVMFactory> {
  /**
   * Keys are ViewModel subclasses and values supply instances of them; this field must be assigned
   * before get() is called.
   */
  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  @Override
  public CouponOfflineUseVMFactory get() {
    return newInstance(viewModelMapProvider.get());
  }

  public static CouponOfflineUseVMFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap) {
    return new CouponOfflineUseVMFactory(viewModelMap);
  }
}
