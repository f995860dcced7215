/*
 * Sets the shopping cart data manager on a CouponSelectorRepo through Dagger's MembersInjector
 * contract. injectMembers takes one instance from the provider field and passes it to the static
 * helper, which writes the repo's shoppingCartDataManager field directly. The provider must be
 * assigned before injectMembers runs. The static helper can also be called on its own with an
 * explicit value.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
@DaggerGenerated
@QualifierMetadata({})
public final class CouponSelectorRepo_MembersInjector implements MembersInjector<CouponSelectorRepo> {
  public Provider<IShoppingCartDataManager> shoppingCartDataManagerProvider;

  @Override
  public void injectMembers(CouponSelectorRepo instance) {
    injectShoppingCartDataManager(instance, shoppingCartDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorRepo.shoppingCartDataManager")
  public static void injectShoppingCartDataManager(CouponSelectorRepo instance,
      IShoppingCartDataManager shoppingCartDataManager) {
    instance.shoppingCartDataManager = shoppingCartDataManager;
  }
}
