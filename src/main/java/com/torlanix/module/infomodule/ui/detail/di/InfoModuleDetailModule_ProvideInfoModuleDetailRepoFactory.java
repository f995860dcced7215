/*
 * Builds the InfoModuleDetailRepo by pulling a DefaultProductCardDataSource from its provider and
 * handing it to the module's provider method. get() stores nothing, so each call builds a new repo
 * around whatever data source the provider returns at that moment.
 */
package com.torlanix.module.infomodule.ui.detail.di;

import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailRepo;
import com.torlanix.productcard.repo.DefaultProductCardDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.infomodule.ui.detail.di.InfoModuleDetailScope")
@QualifierMetadata
@DaggerGenerated
public final class InfoModuleDetailModule_ProvideInfoModuleDetailRepoFactory implements Factory<InfoModuleDetailRepo> {
  public final InfoModuleDetailModule module;

  public final Provider<DefaultProductCardDataSource> dataSourceProvider;

  public InfoModuleDetailModule_ProvideInfoModuleDetailRepoFactory(
      InfoModuleDetailModule module, Provider<DefaultProductCardDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public InfoModuleDetailRepo get() {
    // The data source is fetched before the module call, so if that provider fails, no repo is
    // built.
    return provideInfoModuleDetailRepo(module, dataSourceProvider.get());
  }

  public static InfoModuleDetailModule_ProvideInfoModuleDetailRepoFactory create(
      InfoModuleDetailModule module, Provider<DefaultProductCardDataSource> dataSourceProvider) {
    return new InfoModuleDetailModule_ProvideInfoModuleDetailRepoFactory(module, dataSourceProvider);
  }

  public static InfoModuleDetailRepo provideInfoModuleDetailRepo(InfoModuleDetailModule instance,
      DefaultProductCardDataSource dataSource) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideInfoModuleDetailRepo(dataSource));
  }
}
