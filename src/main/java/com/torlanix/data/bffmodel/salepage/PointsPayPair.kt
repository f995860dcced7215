package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePageQuery
import java.math.BigDecimal

/** One way to pay a sale page partly with points: pairsPoints points plus pairsPrice. */
data class PointsPayPair(
    val pointsPayId: Int?,
    val pairsPrice: BigDecimal?,
    val pairsPoints: Int?,
) {
    constructor(bffPointsPayPair: Android_salePageQuery.PointsPayPairsList) : this(
        bffPointsPayPair.pointsPayId,
        bffPointsPayPair.pairsPrice?.let { BigDecimal(it.toString()) },
        bffPointsPayPair.pairsPoints,
    )
}
