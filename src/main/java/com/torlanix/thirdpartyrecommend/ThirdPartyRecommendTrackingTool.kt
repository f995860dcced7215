package com.torlanix.thirdpartyrecommend

import com.torlanix.analytics.AnalyticsManager
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.productcard.data.ProductCardSalePageInfo

class ThirdPartyRecommendTrackingTool {

    fun trackRecommendProduct(productInfo: ProductCardSalePageInfo, trackingInfo: RecommendProductTrackingInfo) {
        with(AnalyticsManager.instance) {
            trackSelectContent(
                trackingId = trackingInfo.uuid,
                contentType = trackingInfo.contentType,
                contentId = productInfo.salePageId.toString(),
                title = productInfo.name,
                area = trackingInfo.viewFrom,
                medium = null,
                category = null,
                source = trackingInfo.contentSource
            )
        }

        // Sent after the select-content event; the whole tracking info object is passed as rjpId,
        // not a single field.
        AnalyticsManager.instance.trackRecommendProductClick(
            rjpId = trackingInfo,
            skuId = productInfo.salePageId.toString(),
            productName = productInfo.name,
            brandName = null,
            pictureUrl = productInfo.image.images.takeIf { it.isNotEmpty() }?.firstOrNull()?.url,
            price = productInfo.priceInfo.price.toDoubleOrNull()
        )
    }
}
