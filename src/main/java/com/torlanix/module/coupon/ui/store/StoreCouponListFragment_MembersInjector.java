/*
 * Fills the fragment's view model factory field. injectMembers takes a factory from the provider
 * and writes it through the static helper, which can also be called on its own to set the field
 * directly.
 */
package com.torlanix.module.coupon.ui.store;

import com.torlanix.module.coupon.ui.CouponViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of StoreCouponListFragment: its one field, the view model factory.
 */
@DaggerGenerated
@QualifierMetadata
public final class StoreCouponListFragment_MembersInjector implements MembersInjector<StoreCouponListFragment> {
  private final Provider<CouponViewModelFactory> viewModelFactoryProvider;

  public StoreCouponListFragment_MembersInjector(Provider<CouponViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(StoreCouponListFragment instance) {
    // A fresh get() runs on each injection. Whether it returns the same factory depends on the
    // provider's binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.store.StoreCouponListFragment.viewModelFactory")
  public static void injectViewModelFactory(StoreCouponListFragment instance, CouponViewModelFactory viewModelFactory) {
    // A plain field write. It works only because the Kotlin lateinit field is not private.
    instance.viewModelFactory = viewModelFactory;
  }
}
