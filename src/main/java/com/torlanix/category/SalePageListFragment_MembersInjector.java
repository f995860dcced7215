/*
 * Dagger members injector that sets SalePageListFragment's mPresenter field. injectMembers takes a
 * presenter from presenterProvider and passes it to the static injectMPresenter, which components
 * can also call directly.
 */
package com.torlanix.category;

import com.torlanix.category.salepagelist.SalePageListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SalePageListFragment_MembersInjector implements MembersInjector<SalePageListFragment> {
  /**
   * Must be assigned before injectMembers runs, because injectMembers calls get on it.
   */
  public Provider<SalePageListPresenter> presenterProvider;

  @Override
  public void injectMembers(SalePageListFragment instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.category.SalePageListFragment.mPresenter")
  public static void injectMPresenter(SalePageListFragment instance, SalePageListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
