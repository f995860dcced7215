/*
 * Builds the CMS page component and wires a presenter into CmsViewV2. The Builder collects the
 * page type, key, view, member helper and recommend-product repo, checks the required ones in
 * build(), and hands them all to CmsPageComponentImpl. injectView builds a CmsPresenterV2 from
 * those values plus a repo, config and member-card repo taken from CmsPageModule, passes it
 * through the module's providePresenter, and stores the result in the view. The component keeps no
 * presenter between calls, so each injectView builds a new one.
 */
package com.torlanix.cms.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torlanix.cms.CmsContractV2;
import com.torlanix.cms.CmsPresenterV2;
import com.torlanix.cms.CmsRecommendProductRepo;
import com.torlanix.cms.CmsType;
import com.torlanix.cms.CmsViewV2;
import com.torlanix.cms.CmsViewV2_MembersInjector;
import com.torlanix.sidebar.helper.MemberHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerCmsPageComponent {
  public static CmsPageComponent.Builder builder() {
    return new Builder();
  }

  public static final class CmsPageComponentImpl implements CmsPageComponent {
    public final CmsPageComponentImpl cmsPageComponentImpl = this;

    public final CmsPageModule cmsPageModule;

    public final CmsType type;

    public final String key;

    public final CmsContractV2.View view;

    public final MemberHelper memberHelper;

    public final CmsRecommendProductRepo recommendProductRepo;

    public CmsPageComponentImpl(CmsPageModule cmsPageModuleParam, CmsType typeParam,
        String keyParam, CmsContractV2.View viewParam, MemberHelper memberHelperParam,
        CmsRecommendProductRepo recommendProductRepoParam) {
      this.cmsPageModule = cmsPageModuleParam;
      this.type = typeParam;
      this.key = keyParam;
      this.view = viewParam;
      this.memberHelper = memberHelperParam;
      this.recommendProductRepo = recommendProductRepoParam;
    }

    @Override
    public void injectView(CmsViewV2 cmsView) {
      injectCmsViewV2(cmsView);
    }

    /**
     * Calls the module's provideCmsRepo, provideCmsConfig and provideCmsMemberCardRepo on every
     * call. The key, which may be null, becomes the presenter's String argument.
     */
    public final CmsPresenterV2 cmsPresenterV2() {
      return new CmsPresenterV2(type, key, CmsPageModule_ProvideCmsRepoFactory.proxyProvideCmsRepo(cmsPageModule), view,
          CmsPageModule_ProvideCmsConfigFactory.proxyProvideCmsConfig(cmsPageModule), memberHelper,
          CmsPageModule_ProvideCmsMemberCardRepoFactory.proxyProvideCmsMemberCardRepo(cmsPageModule),
          recommendProductRepo);
    }

    @CanIgnoreReturnValue
    public final CmsViewV2 injectCmsViewV2(CmsViewV2 instance) {
      // cmsPresenter() builds the CmsPresenterV2 first, and the module's providePresenter then
      // turns it into the Presenter that is written to the view's cmsPresenter field.
      CmsViewV2_MembersInjector.injectCmsPresenter(instance, cmsPresenter());
      return instance;
    }

    public final CmsContractV2.Presenter cmsPresenter() {
      return CmsPageModule_ProvideCmsPresenterFactory.proxyProvideCmsPresenter(cmsPageModule, cmsPresenterV2());
    }
  }

  public static final class Builder implements CmsPageComponent.Builder {
    public CmsPageModule cmsPageModule;

    public CmsType type;

    public String key;

    public CmsContractV2.View view;

    public MemberHelper memberHelper;

    public CmsRecommendProductRepo recommendProductRepo;

    public Builder() {
    }

    @Override
    public Builder setHashCode(String hashCode) {
      key = hashCode;
      return this;
    }

    @Override
    public Builder setCmsType(CmsType cmsType) {
      type = Preconditions.checkNotNull(cmsType);
      return this;
    }

    @Override
    public Builder setCmsView(CmsContractV2.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * memberHelper is optional as well, so a null value is stored and passed on to the presenter.
     */
    @Override
    public Builder setMemberHelper(MemberHelper memberHelper) {
      this.memberHelper = memberHelper;
      return this;
    }

    @Override
    public Builder setRecommendProductRepo(CmsRecommendProductRepo cmsRecommendProductRepo) {
      this.recommendProductRepo = Preconditions.checkNotNull(cmsRecommendProductRepo);
      return this;
    }

    @Override
    public CmsPageComponent build() {
      // Throws IllegalStateException naming the missing class if type, view or
      // recommendProductRepo was never set, while key and memberHelper may be absent.
      Preconditions.checkBuilderRequirement(type, CmsType.class);
      Preconditions.checkBuilderRequirement(view, CmsContractV2.View.class);
      Preconditions.checkBuilderRequirement(recommendProductRepo, CmsRecommendProductRepo.class);
      // This builder has no setter for cmsPageModule, so unless the public field was written
      // directly, build() creates a default module.
      if (cmsPageModule == null) {
        this.cmsPageModule = new CmsPageModule();
      }
      return new CmsPageComponentImpl(cmsPageModule, type, key, view, memberHelper, recommendProductRepo);
    }
  }
}
