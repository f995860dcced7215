/*
 * Supplies CmsRepoV2 by calling the module's provideCmsRepo on each get() and fails with
 * NullPointerException if the module returns null. The module field must be assigned first.
 */
package com.torlanix.cms.di;

import com.torlanix.cms.CmsRepoV2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmsPageModule_ProvideCmsRepoFactory implements Factory<CmsRepoV2> {
  public CmsPageModule module;

  @Override
  public CmsRepoV2 get() {
    return proxyProvideCmsRepo(module);
  }

  public static CmsRepoV2 proxyProvideCmsRepo(CmsPageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCmsRepo());
  }
}
