/*
 * Performs Dagger field injection for PayReadyFragment: injectMembers takes one
 * IShoppingCartDataManager from the provider and writes it to the fragment's
 * shoppingCartDataManager field.
 */
package com.torlanix.module.shoppingcart.ui.payready;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PayReadyFragment_MembersInjector implements MembersInjector<PayReadyFragment> {
  /**
   * Must be set before injectMembers runs; each call asks the provider for an instance, so whether
   * fragments share one depends on its binding.
   */
  public Provider<IShoppingCartDataManager> shoppingCartDataManagerProvider;

  @Override
  public void injectMembers(PayReadyFragment instance) {
    injectShoppingCartDataManager(instance, shoppingCartDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment.shoppingCartDataManager")
  public static void injectShoppingCartDataManager(PayReadyFragment instance,
      IShoppingCartDataManager shoppingCartDataManager) {
    instance.shoppingCartDataManager = shoppingCartDataManager;
  }
}
