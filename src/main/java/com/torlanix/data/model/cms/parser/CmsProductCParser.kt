/*
 * Builds a single ProductC product group module from a CMS response whose data is a list of
 * product responses. The spacing is resolved first and shared by both the title and the group. The
 * title is filled in only when there are products, so an empty module carries an empty title. Each
 * product response is turned into a card entity, and the card shape is derived from the
 * attribute's cardEdge.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.cms.data.CmsProductGroup
import com.torlanix.cms.helper.CmsHelper
import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.product.ProductAttributesResponse
import com.torlanix.data.bffmodel.cms.data.ProductDataResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle

internal class CmsProductCParser : ICmsDataParser<ProductAttributesResponse, List<ProductDataResponse>, CmsProductGroup> {

    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsProductGroup>> {
        val attrs = response.attributes as ProductAttributesResponse
        // Only the spacing setting, the background color and the four paddings are mapped, and a
        // null spacing setting becomes "default". Background type and image keep the CmsSpaceInfo
        // defaults.
        val spaceInfo = attrs.spaceInfo?.let { it ->
            CmsSpaceInfo(
                spacingSetting = it.spacingSetting ?: "default",
                backgroundColor = it.backgroundColor,
                paddingBottom = it.paddingBottom,
                paddingTop = it.paddingTop,
                paddingRight = it.paddingRight,
                paddingLeft = it.paddingLeft
            )
        } ?: CmsSpaceInfo()

        // Null data or [] makes this check false and gives an empty title even when attrs.title is
        // set. With one or more products, a missing attrs.title still falls back to an empty
        // title.
        val title = if ((response.data as Collection<*>?)?.isNotEmpty() == true) {
            attrs.title?.let { it ->
                CmsTitle.Builder()
                    .title(it.title)
                    .isTurnOn(it.isTurnOn)
                    .textStyle(
                        CmsTitleTextStyle(
                            it.textStyle.fontColor,
                            it.textStyle.fontSize,
                            it.textStyle.textAlign
                        )
                    )
                    .cmsSpaceInfo(spaceInfo)
                    .build()
            } ?: CmsTitle.Builder().build()
        } else {
            CmsTitle.Builder().build()
        }

        val scale = attrs.cardEdge
        // The card's height-to-width ratio is derived from cardEdge by CmsHelper and wrapped in
        // CmsProductCardEdge.
        val heightWidthRatio = CmsHelper.convertToHeightWidthRatio(scale)
        val productCardEdge = CmsProductCardEdge(
            heightWidthRatio
        )

        // Null data gives no products; otherwise each response maps to one ProductCardEntity, in
        // the same order.
        val product = (response.data as List<ProductDataResponse>?)?.map {
            ProductCardEntity.from(it)
        } ?: emptyList()
        // productInfo is left null for this module type, and a null moduleKey becomes an empty
        // string.
        return listOf(CmsModuleWrapper(
            data = CmsProductGroup(
                productInfo = null,
                productCardEdge = productCardEdge,
                title = title,
                product = product,
                moduleKey = response.moduleKey ?: "",
                cmsSpaceInfo = spaceInfo
            ),
            moduleType = CmsModuleEnum.ProductC
        ))
    }
}
