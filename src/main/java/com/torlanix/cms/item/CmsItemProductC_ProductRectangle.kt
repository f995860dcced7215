/*
 * Same shape as the B rectangle item: it carries one product card plus its module key, product
 * info, slot position, count, spacing, title, tracking, footer flag and card edge. The only
 * behavioural difference is the constant returned by type, and a companion factory builds an empty
 * placeholder from count, module key, spacing and footer flag.
 */
package com.torlanix.cms.item

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

class CmsItemProductC_ProductRectangle(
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
     * This constant is the sole thing separating this class from the B variant's type value of 13.
     */
    override val type: Int
        get() = 22

    companion object {
        /**
         * The placeholder has no product or tracking, uses position -1 as the marker for "no
         * slot", and gets a freshly built default title and an edge of 1.0.
         */
        fun emptyItem(
            count: Int,
            moduleKey: String,
            cmsSpaceInfo: CmsSpaceInfo,
            isShowFooter: Boolean,
        ) = CmsItemProductC_ProductRectangle(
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
