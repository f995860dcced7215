package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

/**
 * The store stock page's description text.
 */
data class StoreStockDescription(
    @SerializedName("Data")
    val data: Data?,
) {
    data class Data(
        @SerializedName("Content")
        val content: String?,
    )
}
