/*
 * Copies a presenter and an adapter into fields of InfoModuleRecommendFragment. injectMembers
 * takes one value from each provider field and hands it to a static setter that writes the
 * matching fragment field. The setters are public static, so they can also be called with values
 * obtained elsewhere.
 */
package com.torlanix.module.infomodule.ui.home;

import com.torlanix.module.infomodule.ui.InfoModuleCommonListAdapter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class InfoModuleRecommendFragment_MembersInjector implements MembersInjector<InfoModuleRecommendFragment> {
  public Provider<InfoModuleRecommendPresenter> presenterProvider;

  public Provider<InfoModuleCommonListAdapter> adapterProvider;

  @Override
  public void injectMembers(InfoModuleRecommendFragment instance) {
    // The presenter is fetched and assigned before the adapter, each through a separate get() call
    // on its own provider.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment.presenter")
  public static void injectPresenter(
      InfoModuleRecommendFragment instance, InfoModuleRecommendPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment.adapter")
  public static void injectAdapter(
      InfoModuleRecommendFragment instance, InfoModuleCommonListAdapter adapter) {
    instance.adapter = adapter;
  }
}
