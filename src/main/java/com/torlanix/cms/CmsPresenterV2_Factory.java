/*
 * Builds a CmsPresenterV2 from eight providers: get() takes one value from each provider field, in
 * constructor argument order, and passes them to newInstance, which calls the constructor
 * directly. The provider fields are public and are not set in this class, so all eight must be
 * assigned before get() runs; an unassigned one fails with a NullPointerException.
 */
package com.torlanix.cms;

import com.torlanix.base.config.CmsConfig;
import com.torlanix.cms.views.CmsMemberCardRepo;
import com.torlanix.sidebar.helper.MemberHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CmsPresenterV2_Factory implements Factory<CmsPresenterV2> {
  public Provider<CmsType> typeProvider;

  public Provider<String> stringProvider;

  public Provider<CmsRepoV2> repoProvider;

  public Provider<CmsContractV2.View> viewProvider;

  public Provider<CmsConfig> configProvider;

  public Provider<MemberHelper> memberHelperProvider;

  public Provider<CmsMemberCardRepo> memberCardRepoProvider;

  public Provider<CmsRecommendProductRepo> recommendProductRepoProvider;

  @Override
  public CmsPresenterV2 get() {
    // Every provider is asked again on each call and newInstance always calls new, so each get()
    // returns a new presenter even when the providers hand back shared objects.
    return newInstance(typeProvider.get(), stringProvider.get(), repoProvider.get(), viewProvider.get(), configProvider.get(), memberHelperProvider.get(), memberCardRepoProvider.get(), recommendProductRepoProvider.get());
  }

  public static CmsPresenterV2 newInstance(CmsType type, String str, CmsRepoV2 repo,
      CmsContractV2.View view, CmsConfig config, MemberHelper memberHelper,
      CmsMemberCardRepo memberCardRepo, CmsRecommendProductRepo recommendProductRepo) {
    return new CmsPresenterV2(type, str, repo, view, config, memberHelper, memberCardRepo, recommendProductRepo);
  }
}
