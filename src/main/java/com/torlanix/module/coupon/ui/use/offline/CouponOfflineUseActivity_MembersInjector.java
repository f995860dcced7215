/*
 * Fills the viewModelFactory field of a CouponOfflineUseActivity; injectMembers takes a factory
 * from viewModelFactoryProvider and passes it to the static injectViewModelFactory, which does the
 * plain field write.
 */
package com.torlanix.module.coupon.ui.use.offline;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CouponOfflineUseActivity_MembersInjector implements MembersInjector<CouponOfflineUseActivity> {
  /**
   * Must be assigned before injectMembers runs, because injectMembers dereferences it with no null
   * check.
   */
  public Provider<CouponOfflineUseVMFactory> viewModelFactoryProvider;

  @Override
  public void injectMembers(CouponOfflineUseActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity.viewModelFactory")
  public static void injectViewModelFactory(CouponOfflineUseActivity instance,
      CouponOfflineUseVMFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
