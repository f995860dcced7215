package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

/**
 * The store stock page's description, as the CDN service answers it.
 */
data class StoreStockDescription(
    @SerializedName("Data")
    val data: StoreStockDescriptionData?,
)
