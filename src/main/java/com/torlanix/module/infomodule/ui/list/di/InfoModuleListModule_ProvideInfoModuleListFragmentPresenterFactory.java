/*
 * Adapts InfoModuleListModule.provideListFragmentPresenter to the Factory interface. create stores
 * a module and a repository provider in final fields. Each get() call pulls a repository from the
 * provider and passes both to the static proxy, which calls the module method and refuses a null
 * result.
 */
package com.torlanix.module.infomodule.ui.list.di;

import com.torlanix.module.infomodule.ui.list.InfoModuleListFragmentPresenter;
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragmentRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.infomodule.ui.list.di.InfoModuleListScope")
@QualifierMetadata
@DaggerGenerated
public final class InfoModuleListModule_ProvideInfoModuleListFragmentPresenterFactory implements Factory<InfoModuleListFragmentPresenter> {
  public final InfoModuleListModule module;

  public final Provider<InfoModuleListFragmentRepo> repoProvider;

  public InfoModuleListModule_ProvideInfoModuleListFragmentPresenterFactory(InfoModuleListModule module, Provider<InfoModuleListFragmentRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public InfoModuleListFragmentPresenter get() {
    // No caching happens here, so every call goes back to the module; single-instance reuse
    // depends on whatever holds this factory.
    return proxyProvideInfoModuleListFragmentPresenter(module, repoProvider.get());
  }

  public static InfoModuleListModule_ProvideInfoModuleListFragmentPresenterFactory create(InfoModuleListModule module, Provider<InfoModuleListFragmentRepo> repoProvider) {
    return new InfoModuleListModule_ProvideInfoModuleListFragmentPresenterFactory(module, repoProvider);
  }

  public static InfoModuleListFragmentPresenter proxyProvideInfoModuleListFragmentPresenter(InfoModuleListModule instance, InfoModuleListFragmentRepo repo) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideListFragmentPresenter(repo));
  }
}
