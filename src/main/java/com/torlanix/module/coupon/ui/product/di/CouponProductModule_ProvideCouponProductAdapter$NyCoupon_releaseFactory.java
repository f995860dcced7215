/*
 * Creates the CouponProductAdapter from a String, a ViewModelStoreOwner and a LifecycleOwner. The
 * constructor or create() stores the three providers. get() resolves them and passes the values to
 * provideAdapter, which calls the module's provider method and fails on a null result. The
 * metadata records the From qualifier among its bindings, so the String is picked by that
 * qualifier and not by its type alone.
 */
package com.torlanix.module.coupon.ui.product.di;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.torlanix.module.coupon.ui.product.CouponProductAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.product.di.CouponProductScope")
@QualifierMetadata("com.torlanix.module.coupon.dagger.qualifier.From")
@DaggerGenerated
public final class CouponProductModule_ProvideCouponProductAdapter$NyCoupon_releaseFactory implements Factory<CouponProductAdapter> {
  public final Provider<String> fromProvider;

  public final Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider;

  public final Provider<LifecycleOwner> lifecycleOwnerProvider;

  public CouponProductModule_ProvideCouponProductAdapter$NyCoupon_releaseFactory(
      Provider<String> fromProvider, Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.fromProvider = fromProvider;
    this.viewModelStoreOwnerProvider = viewModelStoreOwnerProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public CouponProductAdapter get() {
    // Providers are resolved in order: from, then view model store owner, then lifecycle owner. A
    // provider that throws stops the rest, and no adapter is made.
    return provideAdapter(fromProvider.get(), viewModelStoreOwnerProvider.get(), lifecycleOwnerProvider.get());
  }

  public static CouponProductModule_ProvideCouponProductAdapter$NyCoupon_releaseFactory create(
      Provider<String> fromProvider, Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new CouponProductModule_ProvideCouponProductAdapter$NyCoupon_releaseFactory(fromProvider, viewModelStoreOwnerProvider, lifecycleOwnerProvider);
  }

  public static CouponProductAdapter provideAdapter(String from,
      ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
    // A null module result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CouponProductModule.provideCouponProductAdapter(from, viewModelStoreOwner, lifecycleOwner));
  }
}
