/*
 * Dagger factory that gets the CmsConfig from the module held in its field. get() calls the static
 * proxy, which throws if provideConfig returns null.
 */
package com.torlanix.cms.di;

import com.torlanix.base.config.CmsConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** CmsPageModule.provideConfig as a factory (the CMS settings of the page's presenter). */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmsPageModule_ProvideCmsConfigFactory implements Factory<CmsConfig> {
  /**
   * Must be set before get() is called.
   */
  public CmsPageModule module;

  @Override
  public CmsConfig get() {
    return proxyProvideCmsConfig(module);
  }

  public static CmsConfig proxyProvideCmsConfig(CmsPageModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when given null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfig());
  }
}
