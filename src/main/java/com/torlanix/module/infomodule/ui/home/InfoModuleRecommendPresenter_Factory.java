/*
 * Builds InfoModuleRecommendPresenter objects: get() asks repoProvider for a repository and passes
 * it to newInstance, which calls the presenter constructor directly.
 */
package com.torlanix.module.infomodule.ui.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InfoModuleRecommendPresenter_Factory
    implements Factory<InfoModuleRecommendPresenter> {
  public Provider<InfoModuleRecommendRepo> repoProvider;

  @Override
  public InfoModuleRecommendPresenter get() {
    return newInstance(repoProvider.get());
  }

  /**
   * Static, so a caller that already holds a repository can build a presenter without going
   * through a provider.
   */
  public static InfoModuleRecommendPresenter newInstance(InfoModuleRecommendRepo repo) {
    return new InfoModuleRecommendPresenter(repo);
  }
}
