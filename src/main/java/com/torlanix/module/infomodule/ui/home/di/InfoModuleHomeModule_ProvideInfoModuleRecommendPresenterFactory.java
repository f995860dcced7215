/*
 * Adapts InfoModuleHomeModule.provideRecommendPresenter to the Factory interface. A factory is
 * built through create with a module and a repository provider, and both are held in final fields.
 * Each get() call pulls a repository from the provider and routes it through the static proxy,
 * which calls the module method and rejects a null result.
 */
package com.torlanix.module.infomodule.ui.home.di;

import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendPresenter;
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.infomodule.ui.home.di.InfoModuleHomeScope")
@QualifierMetadata
@DaggerGenerated
public final class InfoModuleHomeModule_ProvideInfoModuleRecommendPresenterFactory implements Factory<InfoModuleRecommendPresenter> {
  public final InfoModuleHomeModule module;

  public final Provider<InfoModuleRecommendRepo> repoProvider;

  public InfoModuleHomeModule_ProvideInfoModuleRecommendPresenterFactory(InfoModuleHomeModule module, Provider<InfoModuleRecommendRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public InfoModuleRecommendPresenter get() {
    // Nothing is cached here: every call asks the module for a presenter again, so reuse of one
    // instance depends on whoever holds this factory.
    return proxyProvideInfoModuleRecommendPresenter(module, repoProvider.get());
  }

  public static InfoModuleHomeModule_ProvideInfoModuleRecommendPresenterFactory create(InfoModuleHomeModule module, Provider<InfoModuleRecommendRepo> repoProvider) {
    return new InfoModuleHomeModule_ProvideInfoModuleRecommendPresenterFactory(module, repoProvider);
  }

  public static InfoModuleRecommendPresenter proxyProvideInfoModuleRecommendPresenter(InfoModuleHomeModule instance, InfoModuleRecommendRepo repo) {
    // checkNotNullFromProvides throws a NullPointerException if provideRecommendPresenter returns
    // null, rather than letting null reach the fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideRecommendPresenter(repo));
  }
}
