/*
 * Holds stock quantity from the realtime info query; absent values become zero.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePage_realtime_infoQuery

data class SKUSellingQtyResponse(
    val stockQty: Int?
){
    /** The selling quantity (0 when unknown). */
    fun getSellingQty(): Int = stockQty ?: 0

    /**
     * Only the first list entry is read; a null or empty list yields 0.
     */
    constructor(bffSKUSellingQtyList: List<Android_salePage_realtime_infoQuery.SellingQty>?) : this(
        stockQty = bffSKUSellingQtyList?.firstOrNull()?.stockQty ?: 0
    )
}
