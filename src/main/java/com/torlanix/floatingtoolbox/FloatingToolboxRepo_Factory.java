/*
 * Builds a FloatingToolboxRepo from two data sources and a CmsConfig; get() pulls each one from
 * its provider and hands them, in constructor order, to the static builder.
 */
package com.torlanix.floatingtoolbox;

import com.torlanix.base.config.CmsConfig;
import com.torlanix.floatingtoolbox.data.IFloatingToolboxDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FloatingToolboxRepo_Factory implements Factory<FloatingToolboxRepo> {
  // Feeds the first constructor argument; the remote and local sources share one interface type,
  // so only argument order tells them apart.
  public Provider<IFloatingToolboxDataSource> remoteSourceProvider;

  public Provider<IFloatingToolboxDataSource> localSourceProvider;

  public Provider<CmsConfig> cmsConfigProvider;

  public static FloatingToolboxRepo newFloatingToolboxRepo(
      IFloatingToolboxDataSource remoteSource, IFloatingToolboxDataSource localSource,
      CmsConfig cmsConfig) {
    return new FloatingToolboxRepo(remoteSource, localSource, cmsConfig);
  }

  @Override
  public FloatingToolboxRepo get() {
    return newFloatingToolboxRepo(remoteSourceProvider.get(), localSourceProvider.get(), cmsConfigProvider.get());
  }
}
