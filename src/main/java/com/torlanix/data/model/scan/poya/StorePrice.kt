/*
 * Gson model pairing a brand with its list of priced items.
 */
package com.torlanix.data.model.scan.poya

import com.google.gson.annotations.SerializedName

data class StorePrice(
    @SerializedName("Brand")
    val brand: String,
    @SerializedName("Items")
    val items: List<Item>,
)
