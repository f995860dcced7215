/*
 * Supplies the Presenter binding by passing a CmsPresenterV2 from presenterProvider to the
 * module's providePresenter. Both module and presenterProvider must be assigned before get() is
 * called.
 */
package com.torlanix.cms.di;

import com.torlanix.cms.CmsContractV2;
import com.torlanix.cms.CmsPresenterV2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmsPageModule_ProvideCmsPresenterFactory implements Factory<CmsContractV2.Presenter> {
  public CmsPageModule module;

  public Provider<CmsPresenterV2> presenterProvider;

  @Override
  public CmsContractV2.Presenter get() {
    return proxyProvideCmsPresenter(module, presenterProvider.get());
  }

  public static CmsContractV2.Presenter proxyProvideCmsPresenter(CmsPageModule instance,
      CmsPresenterV2 presenter) {
    // Throws NullPointerException if providePresenter returns null, so callers never receive a
    // null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
