/*
 * Sets the shopping cart data manager on an AbsShoppingCartReachQtyFragment through Dagger's
 * MembersInjector contract. injectMembers fetches one value from the provider field, and the
 * static helper assigns it to the fragment's mIShoppingCartDataManager field, the name the
 * annotation records. The provider must be set before injectMembers runs, while the helper can be
 * called directly with any value.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
@DaggerGenerated
@QualifierMetadata({})
public final class AbsShoppingCartReachQtyFragment_MembersInjector implements MembersInjector<AbsShoppingCartReachQtyFragment> {
  public Provider<IShoppingCartDataManager> shoppingCartDataManagerProvider;

  @Override
  public void injectMembers(AbsShoppingCartReachQtyFragment instance) {
    injectShoppingCartDataManager(instance, shoppingCartDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.AbsShoppingCartReachQtyFragment.mIShoppingCartDataManager")
  public static void injectShoppingCartDataManager(AbsShoppingCartReachQtyFragment instance,
      IShoppingCartDataManager shoppingCartDataManager) {
    instance.mIShoppingCartDataManager = shoppingCartDataManager;
  }
}
