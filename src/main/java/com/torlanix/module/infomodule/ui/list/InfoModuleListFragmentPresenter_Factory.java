/*
 * Builds InfoModuleListFragmentPresenter objects: get() takes one repository from repoProvider and
 * hands it to newInstance, which calls the presenter constructor.
 */
package com.torlanix.module.infomodule.ui.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InfoModuleListFragmentPresenter_Factory
    implements Factory<InfoModuleListFragmentPresenter> {
  public Provider<InfoModuleListFragmentRepo> repoProvider;

  @Override
  public InfoModuleListFragmentPresenter get() {
    return newInstance(repoProvider.get());
  }

  /**
   * Usable without a provider when the caller already has a repository.
   */
  public static InfoModuleListFragmentPresenter newInstance(InfoModuleListFragmentRepo repo) {
    return new InfoModuleListFragmentPresenter(repo);
  }
}
