package com.torlanix.data.model.cms.parser

import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMemberCard

/**
 * The member card module has no attributes of its own (CmsRepoV2 adds it on the client): it shows
 * the member card that it is given, which MemberCardModuleDataUpdater fills once the member's data
 * arrives.
 */
class CmsMemberCardParser(private val memberCard: CmsMemberCard) : ICmsDataParser<String, Nothing, CmsMemberCard> {

    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsMemberCard>> =
        listOf(CmsModuleWrapper(memberCard, CmsModuleEnum.MemberCard))
}
