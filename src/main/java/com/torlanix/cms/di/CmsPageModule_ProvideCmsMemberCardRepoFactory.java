/*
 * Dagger factory that gets the member card repo from the module held in its field. get() calls the
 * static proxy, which throws if provideCmsMemberCardRepo returns null.
 */
package com.torlanix.cms.di;

import com.torlanix.cms.views.CmsMemberCardRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** CmsPageModule.provideCmsMemberCardRepo as a factory (the member card module's data). */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmsPageModule_ProvideCmsMemberCardRepoFactory implements Factory<CmsMemberCardRepo> {
  /**
   * Must be set before get() is called.
   */
  public CmsPageModule module;

  @Override
  public CmsMemberCardRepo get() {
    return proxyProvideCmsMemberCardRepo(module);
  }

  public static CmsMemberCardRepo proxyProvideCmsMemberCardRepo(CmsPageModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when given null.
    return Preconditions.checkNotNullFromProvides(instance.provideCmsMemberCardRepo());
  }
}
