/*
 * Holds a recommendation response parsed by Gson from the JSON keys items, scenarioId, recId and
 * modelId; every field may be null.
 */
package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName

data class AppierRecommendResponse(
    @SerializedName("items")
    val items: List<Item>?,

    @SerializedName("scenarioId")
    val scenarioId: String?,

    @SerializedName("recId")
    val recId: String?,

    @SerializedName("modelId")
    val modelId: String?
) {
    data class Item(
        @SerializedName("productId")
        val productId: String?
    )
}
