/*
 * Each parser turns one product module response into a single wrapped CmsProductGroup, tagged with
 * the module type its constructor receives. The A and B subclasses differ only in that type. The
 * space info is derived once and shared by the title and the group, so both carry the same
 * spacing.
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
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Builds a ProductA or ProductB group from the module's products, as CmsProductCParser builds
 * ProductC: the title shows only when products exist, and the cards show what productInfo says.
 */
internal open class CmsProductParser(private val moduleType: CmsModuleEnum) :
    ICmsDataParser<ProductAttributesResponse, List<ProductDataResponse>, CmsProductGroup> {

    /**
     * The cast of the data to a list of product responses is not checked against the list's
     * element type at runtime, so an element of another type only fails when
     * ProductCardEntity.from receives it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsProductGroup>> {
        val attrs = response.attributes as ProductAttributesResponse
        val spaceInfo = attrs.spaceInfo.toCmsSpaceInfo()
        // Null data gives an empty product list rather than an error.
        val products = (response.data as List<ProductDataResponse>?)?.map { ProductCardEntity.from(it) } ?: emptyList()
        // For example, a module whose data is null gets products = [] and a default-built title,
        // even when its attributes carry a title.
        val title = if (products.isNotEmpty()) attrs.title.toCmsTitle(spaceInfo) else CmsTitle.Builder().build()
        val productInfo = attrs.productInfo.toCmsProductInfo()
        // Always exactly one wrapper. A null module key becomes "", and isLoading is false because
        // the products come with the response itself.
        return listOf(
            CmsModuleWrapper(
                data = CmsProductGroup(
                    productInfo = productInfo,
                    productCardEdge = CmsProductCardEdge(CmsHelper.convertToHeightWidthRatio(attrs.cardEdge)),
                    title = title,
                    product = products,
                    moduleKey = response.moduleKey ?: "",
                    cmsSpaceInfo = spaceInfo,
                    isLoading = false,
                ),
                moduleType = moduleType,
            ),
        )
    }
}

/**
 * Fixes the module type to ProductA and adds nothing else.
 */
internal class CmsProductAParser : CmsProductParser(CmsModuleEnum.ProductA)

/**
 * Fixes the module type to ProductB and adds nothing else.
 */
internal class CmsProductBParser : CmsProductParser(CmsModuleEnum.ProductB)
