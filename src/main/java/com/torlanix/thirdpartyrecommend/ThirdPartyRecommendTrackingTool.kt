/*
 * Reports a selected recommended product by sending two analytics events built from the same
 * product and tracking data: a generic content-select event, then a recommend-product-item event.
 */
package com.torlanix.thirdpartyrecommend

import com.torlanix.analytics.AnalyticsManager
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.productcard.data.ProductCardSalePageInfo

class ThirdPartyRecommendTrackingTool {

    fun trackRecommendProduct(productInfo: ProductCardSalePageInfo, trackingInfo: RecommendProductTrackingInfo) {
        with(AnalyticsManager.getInstance()) {
            trackContentSelect(
                viewId = trackingInfo.uuid,
                contentType = trackingInfo.contentType,
                itemId = productInfo.salePageId.toString(),
                itemName = productInfo.name,
                viewType = trackingInfo.viewFrom,
                viewTitle = null,
                contentLink = null,
                contentSource = trackingInfo.contentSource,
                itemListId = null,
            )
        }

        AnalyticsManager.getInstance().trackRecommendProductItem(
            trackingInfo = trackingInfo,
            salePageId = productInfo.salePageId.toString(),
            name = productInfo.name,
            categoryId = null,
            imageUrl = productInfo.image.imageList.takeIf { it.isNotEmpty() }?.firstOrNull()?.imageUrl,
            price = productInfo.priceInfo.priceInfo.toDoubleOrNull()
        )
    }
}
