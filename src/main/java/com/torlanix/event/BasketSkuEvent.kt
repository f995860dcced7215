package com.torlanix.event

import java.math.BigDecimal

/** A SKU confirmed in the SKU sheet for a promotion basket (EventBus): which page and SKU, how many, its name and price, and its points-pay choice. */
data class BasketSkuEvent(
    val salePageId: Long,
    val skuId: Long,
    val qty: Int,
    val skuPropertyName: String,
    val price: BigDecimal,
    val salePageTitle: String,
    val pairsPoints: Int?,
    val pairsPrice: BigDecimal?,
    val pointsPayId: Int?,
)
