/*
 * Describes one store's row in a stock list, read by Gson from PascalCase JSON keys.
 */
package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

/**
 * The stock state stays as raw text and is not parsed into fixed values.
 */
data class StoreStockItemData(
    @SerializedName("StoreId")
    val storeId: Int,
    @SerializedName("StoreName")
    val storeName: String,
    @SerializedName("StoreLink")
    val storeLink: String,
    @SerializedName("StockState")
    val stockState: String)
