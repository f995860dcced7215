/*
 * Gson model of a recommended-products response: a nullable Data block carrying a title, product
 * IDs, fallback types and a mode.
 */
package com.torlanix.data.model.jooii

import com.google.gson.annotations.SerializedName

data class JooiiRecommendProductResponse(
    val data: Data?
) {
    /**
     * The JSON key "data" maps to productIds.
     */
    data class Data(
        @SerializedName("title") val title: String?,
        @SerializedName("data") val productIds: List<Int>?,
        @SerializedName("fallbackType") val fallbackType: List<String>,
        @SerializedName("mode") val mode: Mode?
    )

    data class Mode(
        @SerializedName("modeId") val modeId: String?,
        @SerializedName("version") val version: String?
    )
}
