/*
 * Provides the WalletLauncherStore for the coupon point-exchange screen. It passes the activity,
 * taken from its provider on each get(), to the module's provideWalletLauncherStore and rejects a
 * null result. The factory holds only that provider and keeps no store of its own between calls.
 */
package com.torlanix.module.coupon.ui.point.di;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;
import com.torlanix.wallet.WalletLauncherStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListScope")
@QualifierMetadata
@DaggerGenerated
public final class CouponPointExchangeListModule_ProvideWalletLauncherStoreFactory implements Factory<WalletLauncherStore> {
  public final Provider<CouponPointExchangeListActivity> activityProvider;

  public CouponPointExchangeListModule_ProvideWalletLauncherStoreFactory(
      Provider<CouponPointExchangeListActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public WalletLauncherStore get() {
    return provideWalletLauncherStore(activityProvider.get());
  }

  public static CouponPointExchangeListModule_ProvideWalletLauncherStoreFactory create(
      Provider<CouponPointExchangeListActivity> activityProvider) {
    return new CouponPointExchangeListModule_ProvideWalletLauncherStoreFactory(activityProvider);
  }

  public static WalletLauncherStore provideWalletLauncherStore(
      CouponPointExchangeListActivity activity) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException, so
    // get() either returns a store or fails.
    return Preconditions.checkNotNullFromProvides(CouponPointExchangeListModule.provideWalletLauncherStore(activity));
  }
}
