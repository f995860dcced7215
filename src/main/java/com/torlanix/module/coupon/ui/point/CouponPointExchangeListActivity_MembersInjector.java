/*
 * Dagger members injector for CouponPointExchangeListActivity. injectMembers takes one value from
 * each provider and writes it into the activity's presenter, adapter and wallet store fields, in
 * that order. The static inject methods set one field each, so a single field can be filled
 * without the others.
 */
package com.torlanix.module.coupon.ui.point;

import com.torlanix.wallet.WalletLauncherStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CouponPointExchangeListActivity_MembersInjector implements MembersInjector<CouponPointExchangeListActivity> {
  public Provider<CouponPointExchangeListPresenter> presenterProvider;

  public Provider<CouponPointExchangeListAdapter> adapterProvider;

  public Provider<WalletLauncherStore> walletStoreProvider;

  @Override
  public void injectMembers(CouponPointExchangeListActivity instance) {
    // Each provider is queried once per injection, so the provider's scope decides whether
    // activities share instances.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectWalletStore(instance, walletStoreProvider.get());
  }

  /**
   * The annotation names the activity field that this method writes.
   */
  @InjectedFieldSignature("com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity.mPresenter")
  public static void injectPresenter(CouponPointExchangeListActivity instance,
      CouponPointExchangeListPresenter presenter) {
    instance.mPresenter = presenter;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity.mAdapter")
  public static void injectAdapter(CouponPointExchangeListActivity instance,
      CouponPointExchangeListAdapter adapter) {
    instance.mAdapter = adapter;
  }

  @InjectedFieldSignature("com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity.walletStore")
  public static void injectWalletStore(CouponPointExchangeListActivity instance,
      WalletLauncherStore walletStore) {
    instance.walletStore = walletStore;
  }
}
