/*
 * Fills the fragment's presenter and data source fields from two providers. injectMembers takes
 * one value from each provider and writes the presenter first, then the data source, so both
 * providers must be set before it runs. The static inject methods each write a single field
 * directly and need no injector instance.
 */
package com.torlanix.module.infomodule.ui.detail;

import com.torlanix.productcard.repo.DefaultProductCardDataSource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class InfoModuleDetailFragmentV2_MembersInjector implements MembersInjector<InfoModuleDetailFragmentV2> {
  public Provider<InfoModuleDetailPresenter> presenterProvider;

  public Provider<DefaultProductCardDataSource> dataSourceProvider;

  @Override
  public void injectMembers(InfoModuleDetailFragmentV2 instance) {
    injectPresenter(instance, presenterProvider.get());
    injectDataSource(instance, dataSourceProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2.mPresenter")
  public static void injectPresenter(InfoModuleDetailFragmentV2 instance,
      InfoModuleDetailPresenter presenter) {
    instance.mPresenter = presenter;
  }

  @InjectedFieldSignature("com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2.dataSource")
  public static void injectDataSource(InfoModuleDetailFragmentV2 instance,
      DefaultProductCardDataSource dataSource) {
    instance.dataSource = dataSource;
  }
}
