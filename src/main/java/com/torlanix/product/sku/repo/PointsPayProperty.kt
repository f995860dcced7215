package com.torlanix.product.sku.repo

import java.math.BigDecimal

/**
 * A data class to store sku property of points pay product.
 */
data class PointsPayProperty(
    val name: String,
    /** 點數兌換方案 id. */
    val pointsPayId: Int,
    val pairsPoints: Int,
    val pairsPrice: BigDecimal
)
