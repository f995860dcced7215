/*
 * Wraps the JSON StockList array that Gson reads into a list of per-store entries.
 */
package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

data class StoreStockData(
    @SerializedName("StockList")
    val stockList: List<StoreStockItemData>
)
