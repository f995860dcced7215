/*
 * Fills the fragment's shopping cart data manager field from a provider. injectMembers asks
 * dataManagerProvider for an instance on each call and passes it to the static
 * injectShoppingCartDataManager, which writes the fragment field directly. The provider field is
 * not assigned in this class and must be set before injectMembers runs, or the get call throws.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ShoppingCartDeliveryOtherOptionFragment_MembersInjector implements MembersInjector<ShoppingCartDeliveryOtherOptionFragment> {
  public Provider<IShoppingCartDataManager> dataManagerProvider;

  @Override
  public void injectMembers(ShoppingCartDeliveryOtherOptionFragment instance) {
    injectShoppingCartDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment.mIShoppingCartDataManager")
  public static void injectShoppingCartDataManager(ShoppingCartDeliveryOtherOptionFragment instance,
      IShoppingCartDataManager shoppingCartDataManager) {
    instance.mIShoppingCartDataManager = shoppingCartDataManager;
  }
}
