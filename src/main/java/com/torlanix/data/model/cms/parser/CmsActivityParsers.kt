/*
 * Turns the two activity CMS module responses into page models, each wrapped once with its module
 * type. Both parsers cast response.attributes to their own attributes type, so a response from
 * another module fails with ClassCastException. Spacing is converted first because the title is
 * built from it.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.activity.ActivityAAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.activity.ActivityBAttributesResponse
import com.torlanix.data.bffmodel.cms.data.PromotionDataResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsPromotion

/** ActivityA: the countdown module. */
class CmsActivityAParser : ICmsDataParser<ActivityAAttributesResponse, Nothing, CmsActivityA> {

    /**
     * Returns exactly one module. Times and colours pass through unchanged, so a null start or end
     * time reaches the countdown as null.
     */
    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsActivityA>> {
        val attrs = response.attributes as ActivityAAttributesResponse
        val spaceInfo = attrs.spaceInfo.toCmsSpaceInfo()
        return listOf(
            CmsModuleWrapper(
                CmsActivityA(
                    attrs.title.toCmsTitle(spaceInfo),
                    spaceInfo,
                    CmsActivityA.Detail(attrs.startTime, attrs.endTime, attrs.backgroundColor, attrs.textColor),
                ),
                CmsModuleEnum.ActivityA,
            ),
        )
    }
}

/** ActivityB: the promotions module; promotions without an id are left out. */
class CmsActivityBParser : ICmsDataParser<ActivityBAttributesResponse, List<PromotionDataResponse>, CmsActivityB> {

    @Suppress("UNCHECKED_CAST")
    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsActivityB>> {
        val attrs = response.attributes as ActivityBAttributesResponse
        val spaceInfo = attrs.spaceInfo.toCmsSpaceInfo()
        // The cast checks only that data is a List or null, not its elements. A missing list gives
        // no promotions and isPromotionEngine defaults to false; for example, data holding id 5
        // and id null yields a single CmsPromotion with id 5.
        val promotions = (response.data as List<PromotionDataResponse>?).orEmpty().mapNotNull {
            it.id?.let { id -> CmsPromotion(id, it.name, it.startDateTime, it.endDateTime, it.isPromotionEngine ?: false) }
        }
        return listOf(CmsModuleWrapper(CmsActivityB(attrs.title.toCmsTitle(spaceInfo), spaceInfo, promotions), CmsModuleEnum.ActivityB))
    }
}
