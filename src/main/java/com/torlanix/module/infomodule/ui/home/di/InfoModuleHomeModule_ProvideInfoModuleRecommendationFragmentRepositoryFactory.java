/*
 * Adapts InfoModuleHomeModule.provideRecommendRepo to the Factory interface. create wraps a
 * module, and each get() call passes that module to the static proxy, which invokes
 * provideRecommendRepo and rejects a null result.
 */
package com.torlanix.module.infomodule.ui.home.di;

import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlanix.module.infomodule.ui.home.di.InfoModuleHomeScope")
@QualifierMetadata
@DaggerGenerated
public final class InfoModuleHomeModule_ProvideInfoModuleRecommendationFragmentRepositoryFactory implements Factory<InfoModuleRecommendRepo> {
  public final InfoModuleHomeModule module;

  public InfoModuleHomeModule_ProvideInfoModuleRecommendationFragmentRepositoryFactory(InfoModuleHomeModule module) {
    this.module = module;
  }

  @Override
  public InfoModuleRecommendRepo get() {
    // Each call yields whatever the module returns; in InfoModuleHomeModule, that is a new
    // repository every time.
    return proxyProvideInfoModuleRecommendationFragmentRepository(module);
  }

  public static InfoModuleHomeModule_ProvideInfoModuleRecommendationFragmentRepositoryFactory create(InfoModuleHomeModule module) {
    return new InfoModuleHomeModule_ProvideInfoModuleRecommendationFragmentRepositoryFactory(module);
  }

  public static InfoModuleRecommendRepo proxyProvideInfoModuleRecommendationFragmentRepository(InfoModuleHomeModule instance) {
    // A null returned by the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRecommendRepo());
  }
}
