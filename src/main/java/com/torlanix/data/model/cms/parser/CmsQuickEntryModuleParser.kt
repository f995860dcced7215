/*
 * Builds one QuickEntryA wrapper from the module's attributes alone; the response's data is not
 * read. The route path is joined both to the spacing's background image and to every icon's
 * picture path, so each gets a full URL.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.quickentry.QuickEntryAttributeResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

/**
 * QuickEntryA: the icon grid, four columns and one row a page unless the CMS says otherwise. An
 * icon without a picture path shows the no-data picture.
 */
class CmsQuickEntryModuleParser(private val imageRoutePath: String?) :
    ICmsDataParser<QuickEntryAttributeResponse, Nothing, CmsQuickEntryModule> {

    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsQuickEntryModule>> {
        val attrs = response.attributes as QuickEntryAttributeResponse
        // Passing the route path here lets the background image get a full URL; the product parser
        // passes none.
        val spaceInfo = attrs.spaceInfo.toCmsSpaceInfo(imageRoutePath)
        // A null item list gives no icons, and null entries are dropped.
        val items = attrs.items.orEmpty().filterNotNull().map {
            // A missing image size falls back to 1 × 1, and a missing route path or image path
            // gives an empty URL. isPresetImage is always true here, with no date check as banners
            // have.
            CmsQuickEntryItem(
                itemKey = it.itemKey,
                title = it.title.orEmpty(),
                pictureUrl = imageUrl(imageRoutePath, it.imagePath).orEmpty(),
                pictureWidth = it.mobileImageInfo?.width ?: 1,
                pictureHeight = it.mobileImageInfo?.height ?: 1,
                isPresetImage = true,
                linkUrl = it.linkUrl,
            )
        }
        // A null or non-positive column or row falls back: column = 0 gives 4, row = 3 stays 3,
        // and a null row gives 1. A missing isShowItemTitle shows titles.
        return listOf(
            CmsModuleWrapper(
                CmsQuickEntryModule(
                    title = attrs.title.toCmsTitle(spaceInfo),
                    cmsSpaceInfo = spaceInfo,
                    column = attrs.column?.takeIf { it > 0 } ?: 4,
                    row = attrs.row?.takeIf { it > 0 } ?: 1,
                    backgroundColor = attrs.backgroundColor.orEmpty(),
                    textColor = attrs.textColor.orEmpty(),
                    isShowItemTitle = attrs.isShowItemTitle ?: true,
                    quickEntryItems = items,
                ),
                CmsModuleEnum.QuickEntryA,
            ),
        )
    }
}
