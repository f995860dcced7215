/*
 * Sets the checkout-and-delivery fragment's cart data manager field. injectMembers takes one value
 * from managerProvider and hands it to the static setter. The component in this document calls
 * that setter directly with its stored manager. The setter writes the field straight, with no null
 * check.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ShoppingCartCheckoutAndDeliveryFragment_MembersInjector implements MembersInjector<ShoppingCartCheckoutAndDeliveryFragment> {
  public Provider<IShoppingCartDataManager> managerProvider;

  @Override
  public void injectMembers(ShoppingCartCheckoutAndDeliveryFragment instance) {
    // managerProvider must be assigned before this is called.
    injectManager(instance, managerProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment.mIShoppingCartDataManager")
  public static void injectManager(ShoppingCartCheckoutAndDeliveryFragment instance,
      IShoppingCartDataManager manager) {
    instance.mIShoppingCartDataManager = manager;
  }
}
