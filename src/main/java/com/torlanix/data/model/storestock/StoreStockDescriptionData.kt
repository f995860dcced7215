/*
 * Holds one text value that Gson reads from the JSON key Content.
 */
package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

data class StoreStockDescriptionData(
    @SerializedName("Content")
    val content: String
)
