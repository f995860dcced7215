/*
 * Builds a single SearchA module from a search CMS response, made of spacing, a title and the
 * search box settings. The spacing is resolved first and reused in the title. Each piece falls
 * back to defaults when its attribute is missing, so parsing fails only if the attributes cast
 * fails.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.search.SearchAttributeResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsSearchItem
import com.torlanix.data.model.cms.model.data.CmsSearchModule
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle

internal class CmsSearchAParser : ICmsDataParser<SearchAttributeResponse, Nothing, CmsSearchModule> {

    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsSearchModule>> {
        // The attributes must be a SearchAttributeResponse, or this cast throws
        // ClassCastException.
        val attrs = response.attributes as SearchAttributeResponse
        val spaceInfo = attrs.spaceInfo?.let {
            CmsSpaceInfo(
                spacingSetting = it.spacingSetting ?: "default",
                backgroundColor = it.backgroundColor,
                paddingBottom = it.paddingBottom,
                paddingTop = it.paddingTop,
                paddingRight = it.paddingRight,
                paddingLeft = it.paddingLeft
            )
        } ?: CmsSpaceInfo()

        // One builder receives the title text, the toggle and the module spacing, then the text
        // style, before build(). A missing title gives an empty one.
        val title = attrs.title?.let {
            val titleBuilder = CmsTitle.Builder()
            titleBuilder.title(it.title)
                .isTurnOn(it.isTurnOn)
                .cmsSpaceInfo(spaceInfo)

            titleBuilder.textStyle(
                CmsTitleTextStyle(
                    it.textStyle.fontColor,
                    it.textStyle.fontSize,
                    it.textStyle.textAlign
                )
            ).build()
        } ?: CmsTitle.Builder().build()

        // A null type or hint becomes an empty string, and a missing searchInfo gives an item with
        // both empty, so CmsSearchModule always receives a non-null item.
        val searchInfo = attrs.searchInfo?.let {
            CmsSearchItem(
                type = it.type ?: "",
                hint = it.hint ?: ""
            )
        } ?: CmsSearchItem(
            type = "",
            hint = ""
        )

        val searchData = CmsSearchModule(title, spaceInfo, searchInfo)

        // Exactly one wrapper is returned, tagged SearchA, and the response data is never read.
        return listOf(
            CmsModuleWrapper(
                data = searchData,
                moduleType = CmsModuleEnum.SearchA
            )
        )
    }
}
