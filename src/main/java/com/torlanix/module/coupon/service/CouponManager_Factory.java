/*
 * Dagger-generated factory that builds CouponManager from providers of its two dependencies. It
 * works either as an instance whose get() pulls current values from the providers, or through the
 * static newInstance for direct construction. The scope metadata records the singleton scope, but
 * the factory keeps no instance, so caching is left to the component that uses it.
 */
package com.torlanix.module.coupon.service;

import com.torlanix.MigrationUtils;
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CouponManager_Factory implements Factory<CouponManager> {
  public final Provider<MigrationUtils> migrationUtilsProvider;

  public final Provider<PromotionSharePreferenceHelper> promotionSharePreferenceHelperProvider;

  public CouponManager_Factory(Provider<MigrationUtils> migrationUtilsProvider,
      Provider<PromotionSharePreferenceHelper> promotionSharePreferenceHelperProvider) {
    this.migrationUtilsProvider = migrationUtilsProvider;
    this.promotionSharePreferenceHelperProvider = promotionSharePreferenceHelperProvider;
  }

  @Override
  public CouponManager get() {
    // Each call constructs a new CouponManager; nothing is cached here.
    return newInstance(migrationUtilsProvider.get(), promotionSharePreferenceHelperProvider.get());
  }

  public static CouponManager_Factory create(
      Provider<MigrationUtils> migrationUtilsProvider,
      Provider<PromotionSharePreferenceHelper> promotionSharePreferenceHelperProvider) {
    return new CouponManager_Factory(migrationUtilsProvider, promotionSharePreferenceHelperProvider);
  }

  public static CouponManager newInstance(MigrationUtils migrationUtils,
      PromotionSharePreferenceHelper promotionSharePreferenceHelper) {
    return new CouponManager(migrationUtils, promotionSharePreferenceHelper);
  }
}
