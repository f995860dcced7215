/*
 * Sets a fragment's cart data manager field. injectMembers takes a value from managerProvider and
 * passes it to the static setter, which the component in this document also calls directly with
 * its stored manager. There is no repo field to fill here.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AbsShoppingCartDataFragment_MembersInjector implements MembersInjector<AbsShoppingCartDataFragment> {
  public Provider<IShoppingCartDataManager> managerProvider;

  @Override
  public void injectMembers(AbsShoppingCartDataFragment instance) {
    // managerProvider must be assigned before this runs.
    injectManager(instance, managerProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment.mIShoppingCartDataManager")
  public static void injectManager(AbsShoppingCartDataFragment instance,
      IShoppingCartDataManager manager) {
    instance.mIShoppingCartDataManager = manager;
  }
}
