package com.torlanix.data.model.eland

import com.google.gson.annotations.SerializedName

/**
 * The eLAND recommendation request (FtsApiClient.getElandRecommendProducts): how many products,
 * the member's behaviours (a placement's source id with the category, tag, keyword or sale page it
 * was seen on) and, on a product page, the product.
 */
data class ElandRecommendProductRequestBody(
    @SerializedName("count")
    val count: Int = 30,
    @SerializedName("behaviors")
    val behaviors: List<Behavior> = emptyList(),
    @SerializedName("productId")
    val productId: String? = null,
) {
    data class Behavior(
        @SerializedName("id")
        val id: String,
        @SerializedName("behavior")
        val behavior: String,
    )
}
