/*
 * Sets the shopping cart data manager on a GiftSelectorRepo through Dagger's MembersInjector
 * contract. injectMembers fetches one value from the provider field, and the static helper writes
 * it into the repo's shoppingCartDataManager field. The provider must be assigned before
 * injectMembers is called, but the helper works without it when given a value.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
@DaggerGenerated
@QualifierMetadata({})
public final class GiftSelectorRepo_MembersInjector implements MembersInjector<GiftSelectorRepo> {
  public Provider<IShoppingCartDataManager> shoppingCartDataManagerProvider;

  @Override
  public void injectMembers(GiftSelectorRepo instance) {
    injectShoppingCartDataManager(instance, shoppingCartDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorRepo.shoppingCartDataManager")
  public static void injectShoppingCartDataManager(GiftSelectorRepo instance,
      IShoppingCartDataManager shoppingCartDataManager) {
    instance.shoppingCartDataManager = shoppingCartDataManager;
  }
}
