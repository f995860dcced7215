package com.torlanix.data.model.salepage

import com.torlanix.data.bffmodel.salepage.SalePageRealTimeDataResponse
import java.io.Serializable
import java.math.BigDecimal

/**
 * The real-time prices and status of a sale page (GetSalePageRealTimeData or the BFF realtime info
 * query); the property names are the JSON keys. Null values mean "not known in real time".
 */
class SalePageRealTimeData(
    var Price: BigDecimal? = null,
    var SuggestPrice: BigDecimal? = null,
    var MinPrice: BigDecimal? = null,
    var MinSuggestPrice: BigDecimal? = null,
    var MaxPrice: BigDecimal? = null,
    var MaxSuggestPrice: BigDecimal? = null,
    var StatusDef: String? = null,
) : Serializable {

    constructor(response: SalePageRealTimeDataResponse) : this(
        Price = response.price,
        SuggestPrice = response.suggestPrice,
        MinPrice = response.minPrice,
        MinSuggestPrice = response.minSuggestPrice,
        MaxPrice = response.maxPrice,
        MaxSuggestPrice = response.maxSuggestPrice,
        StatusDef = response.statusDef,
    )

    companion object {
        /** Stands for "no real-time data"; callers compare against this very instance. */
        @JvmField
        val EMPTY = SalePageRealTimeData()
    }
}
