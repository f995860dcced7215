package com.torlanix.cms.views

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.ComplexMemberInfoRoot
import com.torlanix.data.model.memberzone.MemberInfoDataRoot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The member's data that the CMS member card module shows (MemberCardModuleDataUpdater). */
class CmsMemberCardRepo {

    /** The member's tier, tier settings and membership cards; the API takes no language. */
    fun getComplexMemberInfo(shopId: Int, language: String, useMembershipCardApi: Boolean): Flow<ComplexMemberInfoRoot> = flow {
        emit(WebApiClient.getComplexMemberInfo(shopId, true, useMembershipCardApi))
    }

    fun getMemberInfo(shopId: Int): Flow<MemberInfoDataRoot> = flow {
        emit(WebApiClient.getCmsMemberCardMemberInfo(shopId))
    }
}
