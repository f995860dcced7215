package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePage_realtime_infoQuery
import java.math.BigDecimal

/**
 * The real-time prices and status of a sale page from the BFF realtime info query. Prices go
 * through their string form into BigDecimal, as in SalePageMainInfoResponse.
 */
data class SalePageRealTimeDataResponse(
    val suggestPrice: BigDecimal?,
    val price: BigDecimal?,
    val minPrice: BigDecimal?,
    val minSuggestPrice: BigDecimal?,
    val maxPrice: BigDecimal?,
    val maxSuggestPrice: BigDecimal?,
    val statusDef: String?,
) {
    constructor(bffRealTimeData: Android_salePage_realtime_infoQuery.RealTimeData) : this(
        suggestPrice = bffRealTimeData.suggestPrice?.let { BigDecimal(it.toString()) },
        price = bffRealTimeData.price?.let { BigDecimal(it.toString()) },
        minPrice = bffRealTimeData.minPrice?.let { BigDecimal(it.toString()) },
        minSuggestPrice = bffRealTimeData.minSuggestPrice?.let { BigDecimal(it.toString()) },
        maxPrice = bffRealTimeData.maxPrice?.let { BigDecimal(it.toString()) },
        maxSuggestPrice = bffRealTimeData.maxSuggestPrice?.let { BigDecimal(it.toString()) },
        statusDef = bffRealTimeData.statusDef,
    )
}
