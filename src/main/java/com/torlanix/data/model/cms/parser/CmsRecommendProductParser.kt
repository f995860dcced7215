/*
 * Builds one product group module from recommendation products supplied through the constructor
 * rather than from response.data. The response contributes only layout attributes and the module
 * key. Because moduleType is passed in, the same parser can emit different module types. isLoading
 * is passed into the group and also decides title visibility, so the same empty product list gives
 * a visible title while loading and a hidden one afterwards.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.cms.data.CmsProductGroup
import com.torlanix.cms.helper.CmsHelper
import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.product.ProductAttributesResponse
import com.torlanix.data.bffmodel.cms.data.ProductDataResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

internal class CmsRecommendProductParser(
    val data: RecommendProductWrapper = RecommendProductWrapper(),
    val moduleType: CmsModuleEnum,
    val isLoading: Boolean = true
) :
    ICmsDataParser<ProductAttributesResponse, List<ProductDataResponse>, CmsProductGroup> {

    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsProductGroup>> {
        val attrs = response.attributes as ProductAttributesResponse
        // Only top and bottom padding are mapped; left and right padding keep the CmsSpaceInfo
        // defaults.
        val spaceInfo = attrs.spaceInfo?.let { it ->
            CmsSpaceInfo(
                spacingSetting = it.spacingSetting ?: "default",
                backgroundColor = it.backgroundColor,
                paddingTop = it.paddingTop,
                paddingBottom = it.paddingBottom
            )
        } ?: CmsSpaceInfo()

        // The title is hidden only when there are no products and loading has finished. Empty
        // products with isLoading true keep it visible, empty products with false hide it, and any
        // products keep it visible.
        val title = attrs.title?.let {
            CmsTitle.Builder()
                .title(it.title)
                .isHide(data.products.isEmpty() && isLoading.not())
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

        val scale = attrs.cardEdge
        // The card ratio is derived from cardEdge by CmsHelper, in the same way as for the other
        // product modules.
        val heightWidthRatio = CmsHelper.convertToHeightWidthRatio(scale)
        val productCardEdge = CmsProductCardEdge(
            heightWidthRatio
        )

        // A null result from toCmsProductInfo falls back to a default CmsProductInfo, so the group
        // receives a non-null productInfo from this parser.
        val productInfo = attrs.productInfo.toCmsProductInfo() ?: CmsProductInfo()

        return listOf(
            CmsModuleWrapper(
                data = CmsProductGroup(
                    productInfo = productInfo,
                    productCardEdge = productCardEdge,
                    title = title,
                    product = data.products,
                    moduleKey = response.moduleKey ?: "",
                    cmsSpaceInfo = spaceInfo,
                    tracking = data.tracking,
                    copyRight = data.copyRight,
                    isLoading = isLoading
                ),
                moduleType = moduleType
            )
        )
    }
}
