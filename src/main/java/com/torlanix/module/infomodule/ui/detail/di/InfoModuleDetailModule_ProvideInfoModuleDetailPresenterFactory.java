/*
 * Builds the InfoModuleDetailPresenter by asking the repo provider for a repo and passing it to
 * the module's provider method. The static helper is the one construction path, used both by get()
 * and by any direct caller, and it rejects a null result. get() keeps no cache, so each call
 * yields a new presenter, while the module and the repo provider stay fixed from construction.
 */
package com.torlanix.module.infomodule.ui.detail.di;

import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailPresenter;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.infomodule.ui.detail.di.InfoModuleDetailScope")
@QualifierMetadata
@DaggerGenerated
public final class InfoModuleDetailModule_ProvideInfoModuleDetailPresenterFactory implements Factory<InfoModuleDetailPresenter> {
  public final InfoModuleDetailModule module;

  public final Provider<InfoModuleDetailRepo> repoProvider;

  public InfoModuleDetailModule_ProvideInfoModuleDetailPresenterFactory(
      InfoModuleDetailModule module, Provider<InfoModuleDetailRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public InfoModuleDetailPresenter get() {
    return provideInfoModuleDetailPresenter(module, repoProvider.get());
  }

  public static InfoModuleDetailModule_ProvideInfoModuleDetailPresenterFactory create(
      InfoModuleDetailModule module, Provider<InfoModuleDetailRepo> repoProvider) {
    return new InfoModuleDetailModule_ProvideInfoModuleDetailPresenterFactory(module, repoProvider);
  }

  public static InfoModuleDetailPresenter provideInfoModuleDetailPresenter(InfoModuleDetailModule instance,
      InfoModuleDetailRepo repo) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // bad binding fails here rather than later at a use site.
    return Preconditions.checkNotNullFromProvides(instance.provideInfoModuleDetailPresenter(repo));
  }
}
