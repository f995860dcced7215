/*
 * Fills the cmsPresenter field of a CmsViewV2: injectMembers takes one presenter from
 * presenterProvider, which must be assigned first, and passes it to the static injectCmsPresenter,
 * which other code can also call with a presenter it already holds.
 */
package com.torlanix.cms;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CmsViewV2_MembersInjector implements MembersInjector<CmsViewV2> {
  public Provider<CmsContractV2.Presenter> presenterProvider;

  @Override
  public void injectMembers(CmsViewV2 instance) {
    injectCmsPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.torlanix.cms.CmsViewV2.cmsPresenter")
  public static void injectCmsPresenter(CmsViewV2 instance,
      CmsContractV2.Presenter cmsPresenter) {
    instance.cmsPresenter = cmsPresenter;
  }
}
