/*
 * Holds the data for one product-card entry of a CMS module as an ICmsItem over ProductCardEntity,
 * along with its spacing, title, tracking, footer and card-edge settings. A companion factory
 * builds a placeholder entry with no product, position -1, a default-built title and a fixed card
 * edge, keeping only the count, module key, spacing and footer flag it is given.
 */
package com.torlanix.cms.item

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

class CmsItemProductB_ProductRectangle(
    override val data: ProductCardEntity?,
    override val moduleKey: String?,
    val productInfo: CmsProductInfo?,
    val position: Int,
    val count: Int,
    val cmsSpaceInfo: CmsSpaceInfo,
    val cmsTitle: CmsTitle,
    val trackingInfo: RecommendProductTrackingInfo?,
    val isShowFooter: Boolean,
    val cmsProductCardEdge: CmsProductCardEdge,
) : ICmsItem<ProductCardEntity> {
    /**
     * Fixed item type for this class; the C variant returns a different constant, so code that
     * reads type can tell the two classes apart despite their identical fields.
     */
    override val type: Int
        get() = 13

    companion object {
        /**
         * Null data, null product info, null tracking and position -1 mark the result as a
         * placeholder, so anything reading position or data must handle both.
         */
        fun emptyItem(
            count: Int,
            moduleKey: String,
            cmsSpaceInfo: CmsSpaceInfo,
            isShowFooter: Boolean,
        ) = CmsItemProductB_ProductRectangle(
            data = null,
            moduleKey = moduleKey,
            productInfo = null,
            position = -1,
            count = count,
            cmsSpaceInfo = cmsSpaceInfo,
            cmsTitle = CmsTitle.Builder().build(),
            trackingInfo = null,
            isShowFooter = isShowFooter,
            cmsProductCardEdge = CmsProductCardEdge(1.0),
        )
    }
}
