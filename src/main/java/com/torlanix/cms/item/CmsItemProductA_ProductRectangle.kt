/*
 * Describes one product card in a CMS module. It wraps a ProductCardEntity together with its
 * position, count, space, title, tracking, footer and edge settings. Its view type is fixed at 6,
 * and the companion builds a placeholder card that holds no product.
 */
package com.torlanix.cms.item

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

@Suppress("ConstructorParameterNaming")
class CmsItemProductA_ProductRectangle(
    override val data: ProductCardEntity?,
    override val moduleKey: String?,

    val productInfo: CmsProductInfo?,
    val position: Int,
    val count: Int,
    val cmsSpaceInfo: CmsSpaceInfo,
    val cmsTitle: CmsTitle,
    val trackingInfo: RecommendProductTrackingInfo?,
    val isShowFooter: Boolean,
    val cmsProductCardEdge: CmsProductCardEdge
) : ICmsItem<ProductCardEntity> {

    /**
     * Every instance reports 6, whatever data it holds.
     */
    override val type: Int
        get() = 6

    companion object {

        /**
         * Placeholder card: data, productInfo and trackingInfo are null, position is -1, the title
         * comes from an empty builder, and the edge value is 1.0. Only count, moduleKey, space
         * info and the footer flag come from the caller.
         */
        fun emptyItem(
            count: Int,
            moduleKey: String,
            cmsSpaceInfo: CmsSpaceInfo,
            isShowFooter: Boolean
        ): CmsItemProductA_ProductRectangle =
            CmsItemProductA_ProductRectangle(
                null,
                moduleKey,
                null,
                -1,
                count,
                cmsSpaceInfo,
                CmsTitle.Builder().build(),
                null,
                isShowFooter,
                CmsProductCardEdge(1.0)
            )
    }
}
