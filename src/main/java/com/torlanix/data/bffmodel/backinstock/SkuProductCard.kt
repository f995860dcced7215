/*
 * Mutable card model for one SKU, holding sale page ID and title, optional property name and
 * prices, image list and subscription time.
 */
package com.torlanix.data.bffmodel.backinstock

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

data class SkuProductCard(
    var id: String,
    var salePageId: String,
    var salePageTitle: String?,
    var propertyName: String?,
    var imageList: List<String>,
    var price: BigDecimal?,
    var suggestPrice: BigDecimal?,
    var subscribedTime: TorlanixDate
)
