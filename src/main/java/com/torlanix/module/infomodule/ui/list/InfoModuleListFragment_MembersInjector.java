/*
 * Writes a presenter and an adapter into the mPresenter and mAdapter fields of
 * InfoModuleListFragment. injectMembers takes one value from each provider field and passes it to
 * the matching static setter. The setters are public, so they can also be used with values from
 * another source.
 */
package com.torlanix.module.infomodule.ui.list;

import com.torlanix.module.infomodule.ui.InfoModuleCommonListAdapter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class InfoModuleListFragment_MembersInjector implements MembersInjector<InfoModuleListFragment> {
  public Provider<InfoModuleListFragmentPresenter> presenterProvider;

  public Provider<InfoModuleCommonListAdapter> adapterProvider;

  @Override
  public void injectMembers(InfoModuleListFragment instance) {
    // The presenter is assigned before the adapter, each taken by a separate get() call on its
    // provider.
    injectMPresenter(instance, presenterProvider.get());
    injectMAdapter(instance, adapterProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.infomodule.ui.list.InfoModuleListFragment.mPresenter")
  public static void injectMPresenter(
      InfoModuleListFragment instance,
      InfoModuleListFragmentPresenter presenter) {
    instance.mPresenter = presenter;
  }

  @InjectedFieldSignature("com.torlanix.module.infomodule.ui.list.InfoModuleListFragment.mAdapter")
  public static void injectMAdapter(
      InfoModuleListFragment instance, InfoModuleCommonListAdapter adapter) {
    instance.mAdapter = adapter;
  }
}
