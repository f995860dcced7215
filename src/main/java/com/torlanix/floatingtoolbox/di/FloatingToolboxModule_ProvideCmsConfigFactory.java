/*
 * Dagger factory for the toolbox's CmsConfig. get delegates to the static provideCmsConfig, which
 * calls FloatingToolboxModule's static provider and throws through checkNotNullFromProvides on
 * null. No module instance is held, because the provider is static.
 */
package com.torlanix.floatingtoolbox.di;

import com.torlanix.base.config.CmsConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** FloatingToolboxModule.provideCmsConfig as a factory (the CMS switch of the toolbox). */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FloatingToolboxModule_ProvideCmsConfigFactory implements Factory<CmsConfig> {

  public static CmsConfig provideCmsConfig() {
    return Preconditions.checkNotNullFromProvides(FloatingToolboxModule.provideCmsConfig());
  }

  @Override
  public CmsConfig get() {
    return provideCmsConfig();
  }
}
