/*
 * Turns a BoardA CMS module response into a single CmsStaffBoard wrapped with its module type. It
 * casts the attributes to BoardAAttributesDTO and the data to a list of board DTOs, checking only
 * that the data is a List or null.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.board.BoardAAttributesDTO
import com.torlanix.data.bffmodel.cms.attribute.board.BoardDataDTO
import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsStaffBoard

/** BoardA: the staff board cards of the module's data, and its footer. */
class CmsBoardAParser : ICmsDataParser<BoardAAttributesDTO, List<BoardDataDTO>, CmsStaffBoard> {

    @Suppress("UNCHECKED_CAST")
    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsStaffBoard>> {
        val attrs = response.attributes as BoardAAttributesDTO
        val spaceInfo = attrs.spaceInfo.toCmsSpaceInfo()
        // Each board DTO becomes one card through StaffBoardCardData.of, in order, and null data
        // gives no cards. Further down, a missing footer text becomes "" and null brand ids are
        // dropped.
        val cards = (response.data as List<BoardDataDTO>?).orEmpty().map { StaffBoardCardData.of(it) }
        return listOf(
            CmsModuleWrapper(
                CmsStaffBoard(
                    attrs.title.toCmsTitle(spaceInfo),
                    spaceInfo,
                    cards,
                    attrs.footerText.orEmpty(),
                    attrs.brandIds.orEmpty().filterNotNull(),
                    response.moduleKey,
                ),
                CmsModuleEnum.BoardA,
            ),
        )
    }
}
