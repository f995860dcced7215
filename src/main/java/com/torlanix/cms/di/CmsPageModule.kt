/*
 * Supplies CMS page bindings: the config singleton, a fresh member card repo and CmsRepoV2 on each
 * request, and CmsPresenterV2 bound as the presenter contract.
 */
package com.torlanix.cms.di

import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.NyConfigV2
import com.torlanix.cms.CmsContractV2
import com.torlanix.cms.CmsPresenterV2
import com.torlanix.cms.CmsRepoV2
import com.torlanix.cms.views.CmsMemberCardRepo
import dagger.Module
import dagger.Provides

@Module
class CmsPageModule {

    @Provides
    fun provideConfig(): CmsConfig {
        return CmsConfig.getInstance()
    }

    @Provides
    fun provideCmsMemberCardRepo(): CmsMemberCardRepo {
        return CmsMemberCardRepo()
    }

    @Provides
    fun providePresenter(cmsPresenter: CmsPresenterV2): CmsContractV2.Presenter {
        return cmsPresenter
    }

    /**
     * Unscoped, so each injection builds a new repo from the repo config current at that moment.
     */
    @Provides
    fun provideCmsRepo(): CmsRepoV2 {
        return CmsRepoV2(NyConfigV2.getCmsRepoConfig())
    }
}
