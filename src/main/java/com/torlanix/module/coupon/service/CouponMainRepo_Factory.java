/*
 * Dagger factory that builds a CouponMainRepo from five injected dependencies. get() pulls a value
 * from each Provider and hands them to newInstance, which calls the repository constructor, while
 * create wraps the providers in a new factory. The QualifierMetadata records that the shop id
 * Integer is bound under the ShopId qualifier.
 */
package com.torlanix.module.coupon.service;

import com.torlanix.IdManager;
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.torlanix.module.coupon.dagger.qualifier.ShopId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponMainRepo_Factory implements Factory<CouponMainRepo> {
  public final Provider<CouponManager> couponManagerProvider;

  public final Provider<PromotionSharePreferenceHelper> sharePreferenceHelperProvider;

  public final Provider<CouponService> couponServiceProvider;

  // Boxed Integer here but unboxed to int when passed to newInstance, so a null from this provider
  // throws NullPointerException inside get().
  public final Provider<Integer> shopIdProvider;

  public final Provider<IdManager> idManagerProvider;

  public CouponMainRepo_Factory(Provider<CouponManager> couponManagerProvider,
      Provider<PromotionSharePreferenceHelper> sharePreferenceHelperProvider,
      Provider<CouponService> couponServiceProvider, Provider<Integer> shopIdProvider,
      Provider<IdManager> idManagerProvider) {
    this.couponManagerProvider = couponManagerProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
    this.couponServiceProvider = couponServiceProvider;
    this.shopIdProvider = shopIdProvider;
    this.idManagerProvider = idManagerProvider;
  }

  @Override
  public CouponMainRepo get() {
    // Providers are queried on every call in constructor argument order, and the empty
    // ScopeMetadata marks no scope, so each get() builds a new repository.
    return newInstance(couponManagerProvider.get(), sharePreferenceHelperProvider.get(), couponServiceProvider.get(), shopIdProvider.get(), idManagerProvider.get());
  }

  public static CouponMainRepo_Factory create(
      Provider<CouponManager> couponManagerProvider,
      Provider<PromotionSharePreferenceHelper> sharePreferenceHelperProvider,
      Provider<CouponService> couponServiceProvider, Provider<Integer> shopIdProvider,
      Provider<IdManager> idManagerProvider) {
    return new CouponMainRepo_Factory(couponManagerProvider, sharePreferenceHelperProvider, couponServiceProvider, shopIdProvider, idManagerProvider);
  }

  // Builds the repository directly from already resolved values, without touching any provider.
  public static CouponMainRepo newInstance(CouponManager couponManager,
      PromotionSharePreferenceHelper sharePreferenceHelper, CouponService couponService,
      int shopId, IdManager idManager) {
    return new CouponMainRepo(couponManager, sharePreferenceHelper, couponService, shopId, idManager);
  }
}
