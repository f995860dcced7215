package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

/**
 * The stores that hold a SKU, as the store stock queries (by SKU, area or city) answer.
 */
data class StoreStockQueryResult(
    @SerializedName("Data")
    val data: StoreStockData?,
)
