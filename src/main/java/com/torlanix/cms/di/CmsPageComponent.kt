/*
 * Declares the Dagger component that injects a CmsViewV2 from CmsPageModule and five builder-bound
 * instances: a nullable string named "hashCode", a nullable MemberHelper, the view contract, the
 * recommend product repo and the CMS type. build() returns the component.
 */
package com.torlanix.cms.di

import com.torlanix.cms.CmsContractV2
import com.torlanix.cms.CmsRecommendProductRepo
import com.torlanix.cms.CmsType
import com.torlanix.cms.CmsViewV2
import com.torlanix.sidebar.helper.MemberHelper
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named

@Component(modules = [CmsPageModule::class])
interface CmsPageComponent {

    fun injectView(cmsView: CmsViewV2)

    @Component.Builder
    interface Builder {
        fun build(): CmsPageComponent

        @BindsInstance
        fun setHashCode(@Named("hashCode") hashCode: String?): Builder

        @BindsInstance
        fun setMemberHelper(memberHelper: MemberHelper?): Builder

        @BindsInstance
        fun setCmsView(cmsView: CmsContractV2.View): Builder

        @BindsInstance
        fun setRecommendProductRepo(cmsRecommendProductRepo: CmsRecommendProductRepo): Builder

        @BindsInstance
        fun setCmsType(cmsType: CmsType): Builder
    }
}
