/*
 * Sets an activity's cart data manager and data repo fields. injectMembers pulls one value from
 * each provider and assigns it through the two static setters. The component in this document
 * calls those static setters directly with its stored objects instead. The setters write the
 * fields straight, with no null check.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager;
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataRepo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AbsShoppingCartDataActivity_MembersInjector implements MembersInjector<AbsShoppingCartDataActivity> {
  public Provider<IShoppingCartDataManager> managerProvider;

  public Provider<IShoppingCartDataRepo> repoProvider;

  @Override
  public void injectMembers(AbsShoppingCartDataActivity instance) {
    // Both providers must be assigned before this runs; the manager is injected before the repo.
    injectManager(instance, managerProvider.get());
    injectRepo(instance, repoProvider.get());
  }

  /**
   * The annotation records the full name of the field this setter writes.
   */
  @InjectedFieldSignature("com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataActivity.mIShoppingCartDataManager")
  public static void injectManager(AbsShoppingCartDataActivity instance,
      IShoppingCartDataManager manager) {
    instance.mIShoppingCartDataManager = manager;
  }

  @InjectedFieldSignature("com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataActivity.mIShoppingCartDataRepo")
  public static void injectRepo(AbsShoppingCartDataActivity instance,
      IShoppingCartDataRepo repo) {
    instance.mIShoppingCartDataRepo = repo;
  }
}
